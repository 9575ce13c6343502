package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps

/**
 * One question of a risk assessment and the id of its chosen answer, null when unanswered.
 */
data class ModifiedRiskAssessmentChoiceItem(
    val id: String,
    val answerId: String?,
)
