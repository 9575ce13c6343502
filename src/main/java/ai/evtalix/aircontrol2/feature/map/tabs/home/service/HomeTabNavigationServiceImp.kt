/*
 * Holds the home tab's destination in a MutableStateFlow and hands it out read-only. Setting the
 * destination it already holds emits nothing, because a StateFlow emits only values that differ.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home.service

import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home tab opens on the airspace screen.
 */
class HomeTabNavigationServiceImp : HomeTabNavigationService {
    private val _currentDestination = MutableStateFlow(HomeTabDestinations.AIRSPACE)
    /**
     * Typed as StateFlow so collectors cannot write it; only setCurrentDestination changes the
     * value.
     */
    override val currentDestination: StateFlow<HomeTabDestinations> = _currentDestination

    override fun setCurrentDestination(destination: HomeTabDestinations) {
        _currentDestination.value = destination
    }
}
