package ai.evtalix.aircontrol2.services.api.missions.model

/**
 * A battery assigned to a mission. The snake_case property names are the JSON keys.
 */
data class EvtalixMissionBatteryDto(
    val id: Long,
    val identifier: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val capacity: Int? = null,
    val max_capacity: Int? = null,
    val cycles: Int? = null,
    val account_id: Int? = null,
    val user_id: Int? = null,
    val serial_number: String? = null,
    val firmware: String? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val last_flown: Long? = null,
    val retired: Boolean = false,
    val selected_timestamp: Long? = null,
    val parent_id: Int = 0
)
