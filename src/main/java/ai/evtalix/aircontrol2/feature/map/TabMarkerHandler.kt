/*
 * Reacts to a tab state paired with the latest marker event. On the LAANC tab the marker is
 * removed; on any other tab it is drawn when a marker exists. Cleanup then runs only when leaving
 * a tab: leaving LAANC discards its popup, and leaving Missions clears the mission.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.map.model.AircraftTabState
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent

class TabMarkerHandler(
    private val fragment: AirspaceMapFragment
) {
    suspend operator fun invoke(tabState: AircraftTabState, markerEvent: SingleEvent<MarkerEvent>?) {
        val prev = tabState.previousTab
        val current = tabState.currentTab

        val marker = markerEvent?.peekContent()
        if (current == AirspaceTab.LAANC) {
            fragment.deleteMarker()
        } else {
            if (marker != null) {
                fragment.drawMarker(marker.point.latitude(), marker.point.longitude())
            }
        }

        // A repeated call with the same tab, for example one caused by a new marker event, matches
        // neither branch, so no cleanup runs again.
        if (prev == AirspaceTab.LAANC && current != AirspaceTab.LAANC) {
            fragment.discardLaancPopup()
        } else if (prev == AirspaceTab.Missions && current != AirspaceTab.Missions){
            fragment.viewModel.clearMission()
        }
    }
}
