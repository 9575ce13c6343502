/*
 * Exposes the selected mission as a StateFlow, with helpers that read its current value to get the
 * map center or the mission-area polygon.
 */
package ai.evtalix.aircontrol2.feature.mission.states

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.center
import ai.evtalix.aircontrol2.models.Polygon
import ai.evtalix.aircontrol2.util.common.models.Loc

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the mission chosen on the map, null when none is.
 */
interface EvtalixMissionState {
    val selectedMission: StateFlow<EvtalixMission?>
}

/**
 * Reads the flow's value once, so the result is a snapshot and does not follow later selections.
 * It is null when nothing is selected.
 */
fun EvtalixMissionState.center(): Loc? {
   return (selectedMission.value)?.center()
}

/**
 * Null when no mission is selected or when that mission has no area.
 */
fun EvtalixMissionState.polygon(): Polygon? {
    return selectedMission.value?.missionArea?.geometry
}
