package ai.evtalix.aircontrol2.services.api.missions.model

/**
 * An aircraft assigned to a mission. The snake_case property names are the JSON keys.
 */
data class EvtalixMissionAircraftDto(
    val id: Long,
    val identifier: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val user_id: Int? = null,
    val serial_number: String? = null,
    val firmware: String? = null,
    val faa_drone_id: String? = null,
    val registration_expiration: Long? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val airworthy: Boolean? = null,
    val selected_timestamp: Long? = null,
    val parent_id: Int = 0
)
