package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps

/**
 * One checklist item and whether it is checked.
 */
data class ModifiedChecklistChoiceItem(
    val id: String,
    val enabled: Boolean,
)
