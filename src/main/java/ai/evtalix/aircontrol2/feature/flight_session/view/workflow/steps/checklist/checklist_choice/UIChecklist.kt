package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice

/**
 * A checklist as shown. enabled is true once every child is checked.
 */
data class UIChecklist(
    val id: Int,
    val title: String,
    val enabled: Boolean,
    val children: List<UIChecklistItem>,
)
