package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions

/**
 * A mission state change stored as JSON until it can be sent. Either the id or the uuid may be
 * null.
 */
data class MissionStateTransitionData(
    val missionId: Int?,
    val missionUUID: String?,
    val state: MissionStateOptions?
)
