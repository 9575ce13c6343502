/*
 * Sealed save result: exhaustive when checks cover Success, whose mission may be null, and Error,
 * which holds the reason.
 */
package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission

sealed class SaveMissionResult {
    data class Success(val mission: EvtalixMission?) : SaveMissionResult()
    data class Error(val error: SaveMissionError) : SaveMissionResult()
}
