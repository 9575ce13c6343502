package ai.evtalix.aircontrol2.services.api.flight_sessions.model.create_session

/**
 * Body of the create flight session call. The snake_case property names are the JSON keys.
 */
data class CreateEvtalixFlightSessionBodyDto(
    val uuid: String?,
    val started_at: Long?,
    val origin_system: String?,
    val origin_method: String?,
    val origin_env: String?,
    val latitude: Double?,
    val longitude: Double?,
    val user_id: Int?,
    val mission_uuid: String?,
    val workflow_id: Int?,
)
