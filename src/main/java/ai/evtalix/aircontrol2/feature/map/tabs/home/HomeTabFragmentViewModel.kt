/*
 * Forwards each destination the home tab reports to the injected HomeTabNavigationService, which
 * holds the state. The view model keeps no copy of its own, so any reader follows the service's
 * flow.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home

import ai.evtalix.aircontrol2.feature.map.tabs.home.model.HomeTabDestinations
import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Reports the home tab's current screen to the shared navigation service.
 */
@HiltViewModel
class HomeTabFragmentViewModel @Inject constructor(
    private val homeTabNavigationService: HomeTabNavigationService
) : ViewModel() {

    fun setCurrentDestination(destination: HomeTabDestinations) {
        homeTabNavigationService.setCurrentDestination(destination)
    }
}
