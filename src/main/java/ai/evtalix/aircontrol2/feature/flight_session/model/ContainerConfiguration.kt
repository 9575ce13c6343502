package ai.evtalix.aircontrol2.feature.flight_session.model

/**
 * The buttons and subtitle the workflow container shows for the current step.
 */
data class ContainerConfiguration(
    val nextButton: ButtonConfiguration,
    val previousButton: ButtonConfiguration,
    val checklistButtonText: String,
    val containerSubtitle: String? = null,
)
