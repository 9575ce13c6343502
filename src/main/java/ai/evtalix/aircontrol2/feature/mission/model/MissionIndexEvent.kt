/*
 * Closed set of five events; SelectMission and MissionAction carry an EvtalixMission, the rest are
 * singletons, so a when expression over MissionIndexEvent must cover each case or use else.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import androidx.compose.runtime.Stable

@Stable
sealed class MissionIndexEvent {
    @Stable
    data class SelectMission(val mission: EvtalixMission): MissionIndexEvent()

    @Stable
    data object CreateMission: MissionIndexEvent()

    @Stable
    data class MissionAction(
        val mission: EvtalixMission,
        val state: ButtonState
    ): MissionIndexEvent()

    @Stable
    data object LoadChange: MissionIndexEvent()

    @Stable
    data object Refresh: MissionIndexEvent()
}
