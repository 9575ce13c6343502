/*
 * Immutable mission summary: a required integer id with an optional name and EvtalixMissionStatus.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus

data class SyncedLogMission(
    val missionId: Int,
    val missionName: String?,
    val missionStatus: EvtalixMissionStatus?
)
