package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice

/**
 * One checklist item as shown; enabled means checked.
 */
data class UIChecklistItem(
    val id: String,
    val title: String,
    val enabled: Boolean,
)
