package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionParticipantDto

/**
 * One page of the account's users that may join a mission crew. data is null when the server sent
 * none.
 */
data class EvtalixMissionParticipantResponse(
    val data: List<EvtalixMissionParticipantDto>?
)
