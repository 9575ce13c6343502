package ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist

/**
 * Stored inside ChecklistTaskEntity.items as JSON, not as a table of its own.
 */
data class ChecklistTaskItemEntity(
    val title: String?,
    val details: String?,
    val position: Int?,
    val id: String?,
)
