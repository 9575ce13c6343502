package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.adapters.RefactorAirspaceTab
import ai.evtalix.aircontrol2.feature.map.model.AircraftTabState
import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations
import androidx.core.view.isVisible

internal fun AirspaceMapFragment.updatePortraitFlyVisibility(
    tabState: AircraftTabState,
    homeTabNavigation: HomeTabDestinations,
) {
    // Evaluated first so the bottom sheet expands even when the container is absent
    val isVisible = when (tabState.currentTab) {
        // Missions and LAANC always expand the sheet and hide the fly container.
        RefactorAirspaceTab.Missions -> {
            expandBottomSheet()
            false
        }

        RefactorAirspaceTab.LAANC -> {
            expandBottomSheet()
            false
        }

        RefactorAirspaceTab.Home -> {
            // On Home, the container shows only at the airspace destination.
            homeTabNavigation == HomeTabDestinations.AIRSPACE
        }
    }
    // Skipped when the binding has no portrait fly container.
    binding.container.portraitFlyContainer?.isVisible = isVisible
}
