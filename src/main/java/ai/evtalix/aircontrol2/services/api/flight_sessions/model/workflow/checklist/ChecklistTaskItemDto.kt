/*
 * One checklist item with its title, details, position and id.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist

data class ChecklistTaskItemDto(
    val title: String?,
    val details: String?,
    val position: Int?,
    val id: String?,
)
