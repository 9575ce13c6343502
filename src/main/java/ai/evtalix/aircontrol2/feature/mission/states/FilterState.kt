/*
 * Pairs one mission status with whether the list filter includes it.
 */
package ai.evtalix.aircontrol2.feature.mission.states

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults

data class FilterState(
    val status: EvtalixMissionDefaults.Status,
    val selected: Boolean = false
)
