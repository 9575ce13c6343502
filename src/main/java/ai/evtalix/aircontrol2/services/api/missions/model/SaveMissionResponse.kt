/*
 * Pairs a save outcome with the mission, which may be null.
 */
package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission

data class SaveMissionResponse(
        val saveResponse : SaveMissionResponseType,
        val mission : EvtalixMission?,
)
