package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import kotlinx.serialization.Serializable

/**
 * An aircraft assigned to a mission ahead of the flight. Only id and identifier are required.
 */
@Serializable
data class EvtalixMissionAircraftEntity(
    val id: Long,
    val identifier: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val userId: Int? = null,
    val serialNumber: String? = null,
    val firmware: String? = null,
    val faaDroneId: String? = null,
    val registrationExpiration: Long? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val airworthy: Boolean? = null,
    val selectedTimestamp: Long? = null,
    val parentId: Int = 0
)
