/*
 * One item of a checklist task; the mappers sort items by position.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist

data class ChecklistTaskItem(
    val title: String?,
    val details: String?,
    val position: Int?,
    val id: String?,
)
