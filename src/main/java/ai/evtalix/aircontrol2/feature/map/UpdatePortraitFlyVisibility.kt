/*
 * Sets portrait fly container visibility from the current tab. Missions and LAANC hide the
 * container and expand the bottom sheet. Home shows it only on the AIRSPACE destination.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.map.model.AircraftTabState
import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations
import androidx.core.view.isVisible

internal fun AirspaceMapFragment.updatePortraitFlyVisibility(
    tabState: AircraftTabState,
    homeTabNavigation: HomeTabDestinations,
) {
    // Evaluated first so the bottom sheet expands even when the container is absent
    val isVisible = when (tabState.currentTab) {
        AirspaceTab.Missions -> {
            expandBottomSheet()
            false
        }

        AirspaceTab.LAANC -> {
            expandBottomSheet()
            false
        }

        // For example, Home with any destination other than AIRSPACE hides the container and
        // leaves the bottom sheet untouched.
        AirspaceTab.Home -> {
            homeTabNavigation == HomeTabDestinations.AIRSPACE
        }
    }
    binding.container.portraitFlyContainer?.isVisible = isVisible
}
