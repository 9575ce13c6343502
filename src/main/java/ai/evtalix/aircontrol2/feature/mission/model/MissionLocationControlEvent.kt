/*
 * Six singleton events with no data; a handler tells them apart only by type, so adding a case
 * makes each exhaustive when over MissionLocationControlEvent need a new branch.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import androidx.compose.runtime.Stable

@Stable
sealed class MissionLocationControlEvent {
    @Stable
    data object MissionAddress: MissionLocationControlEvent()

    @Stable
    data object AddCircle: MissionLocationControlEvent()

    @Stable
    data object AddPolygon: MissionLocationControlEvent()

    @Stable
    data object AddRectangle: MissionLocationControlEvent()

    @Stable
    data object MissionArea: MissionLocationControlEvent()

    @Stable
    data object Delete: MissionLocationControlEvent()
}
