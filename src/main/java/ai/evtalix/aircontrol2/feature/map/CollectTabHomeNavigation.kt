/*
 * Re-runs updatePortraitFlyVisibility with the latest of both flows once each has emitted, then on
 * every later emission.
 */
package ai.evtalix.aircontrol2.feature.map

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun AirspaceMapFragment.collectTabHomeNavigation() {
    combine(viewModel.tabState, viewModel.homeTabNavigation) { tabState, destinations ->
        updatePortraitFlyVisibility(tabState, destinations)
    }.collect()
}
