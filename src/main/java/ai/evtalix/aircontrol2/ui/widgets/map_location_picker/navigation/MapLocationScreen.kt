/*
 * Declares two fixed screens, Map and Search, each holding its route string.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation

sealed class MapLocationScreen(val route: String) {
    data object Map : MapLocationScreen("map")

    data object Search : MapLocationScreen("search")
}
