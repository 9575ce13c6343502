/*
 * Defines the closed set of manual flight destinations, each object carrying the route string used
 * to navigate to it, so a when over these screens can be exhaustive.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.navigation

sealed class ManualFlightScreen(val route: String) {
    object Search : ManualFlightScreen("search")
    object MapView : ManualFlightScreen("map_view")
    object ExternalLogUpload : ManualFlightScreen("external_log_upload")
    object ConnectAircraft : ManualFlightScreen("connect_aircraft")
    object FlightMethod : ManualFlightScreen("flight_method")
    object ExternalFlight : ManualFlightScreen("external_flight")
    data object AutoDiscoveryDirectories : ManualFlightScreen("auto_discovery_directories")
    object FlightDetails : ManualFlightScreen("flight_details")
}
