/*
 * A closed set of mission-area actions, so any exhaustive when over them must handle each shape,
 * Delete, MissionAddress and Pan.
 */
package ai.evtalix.aircontrol2.feature.mission.model

sealed class MissionAreaEvent {
    sealed class Add : MissionAreaEvent() {
        data object Circle : Add()

        data object Rectangle : Add()

        data object Polygon : Add()
    }

    data object Delete : MissionAreaEvent()

    data object MissionAddress : MissionAreaEvent()

    data object Pan : MissionAreaEvent()
}
