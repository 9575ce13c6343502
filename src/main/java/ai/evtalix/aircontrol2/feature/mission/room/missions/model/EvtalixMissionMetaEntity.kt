package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import kotlinx.serialization.Serializable

/**
 * Save state of a mission: when it was saved, how far a save got and the last error, if any.
 */
@Serializable
data class EvtalixMissionMetaEntity(
    val timestamp: Long? = null,
    val saved: Boolean? = null,
    val progress: Double? = null,
    val error: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
