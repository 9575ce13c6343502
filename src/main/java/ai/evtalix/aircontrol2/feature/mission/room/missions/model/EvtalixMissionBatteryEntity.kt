package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import kotlinx.serialization.Serializable

/**
 * A battery assigned to a mission ahead of the flight. Only id and identifier are required.
 */
@Serializable
data class EvtalixMissionBatteryEntity(
    val id: Long,
    val identifier: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val capacity: Int? = null,
    val maxCapacity: Int? = null,
    val cycles: Int? = null,
    val accountId: Int? = null,
    val userId: Int? = null,
    val serialNumber: String? = null,
    val firmware: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val lastFlown: Long? = null,
    val retired: Boolean = false,
    val selectedTimestamp: Long? = null,
    val parentId: Int = 0
)
