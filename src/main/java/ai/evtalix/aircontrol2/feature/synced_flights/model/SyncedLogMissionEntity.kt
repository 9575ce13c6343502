package ai.evtalix.aircontrol2.feature.synced_flights.model

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity

/**
 * Mirrors SyncedLogMission but holds the status as EvtalixMissionStatusEntity.
 */
data class SyncedLogMissionEntity(
    val missionId: Int,
    val missionName: String?,
    val missionStatus: EvtalixMissionStatusEntity?
)
