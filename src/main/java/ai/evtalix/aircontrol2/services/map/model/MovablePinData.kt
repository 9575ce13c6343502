/*
 * Groups the inputs behind a movable map pin into one value; the mission detail is nullable, while
 * the bookmark indicator and both flags are always present.
 */
package ai.evtalix.aircontrol2.services.map.model

import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.util.v1_utils.BookmarkIndicator

data class MovablePinData(
    val bookmarkIndicator: BookmarkIndicator,
    val missionDetail: MissionDetailState?,
    val laancFlag: Boolean,
    val connectionStatus: Boolean
)
