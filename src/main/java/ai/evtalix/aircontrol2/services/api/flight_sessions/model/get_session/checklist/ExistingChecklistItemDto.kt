package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.checklist

data class ExistingChecklistItemDto(
    val title: String?,
    val details: String?,
    val position: Int?,
    val id: String?,
    val is_completed: Boolean?,
)
