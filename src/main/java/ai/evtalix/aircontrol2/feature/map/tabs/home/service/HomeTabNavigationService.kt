package ai.evtalix.aircontrol2.feature.map.tabs.home.service

import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations

import kotlinx.coroutines.flow.StateFlow

/**
 * Shares which screen the home tab shows, so views outside the tab can follow it.
 */
interface HomeTabNavigationService {
    val currentDestination: StateFlow<HomeTabDestinations>

    fun setCurrentDestination(destination: HomeTabDestinations)
}
