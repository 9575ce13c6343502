/*
 * Either carries an EvtalixMissionArea or is the Default case, which holds no data.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import androidx.compose.runtime.Stable

sealed class MissionLaancEvent {
    @Stable
    data class MissionArea(val missionArea: EvtalixMissionArea): MissionLaancEvent()

    @Stable
    data object Default: MissionLaancEvent()
}
