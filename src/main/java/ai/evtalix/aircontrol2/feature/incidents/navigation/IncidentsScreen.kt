/*
 * Defines the incidents module's screens as a sealed hierarchy, each with a fixed route string and
 * serializable data classes for screens that take arguments.
 */
package ai.evtalix.aircontrol2.feature.incidents.navigation

import kotlinx.serialization.Serializable

/**
 * IncidentsScreen contains routes of this module.
 */
@Serializable
sealed class IncidentsScreen(val route: String) {

    data object Index : IncidentsScreen("incidents_list")

    /**
     * The route string is the same for every id, so only the fields tell two Detail screens apart.
     */
    @Serializable
    data class Detail(val id: Long, val requestId: Long?, val offlineRecordId: String) :
        IncidentsScreen("incidents_detail")

    data object SelectAircraft : IncidentsScreen("incidents_select_aircraft")

    data object SelectCrew : IncidentsScreen("incidents_select_crew")

    /**
     * Coordinates are nullable strings, not numbers.
     */
    @Serializable
    data class SelectLocation(val lat: String?, val long: String?, val address: String?) :
        IncidentsScreen("incidents_select_location")

    /**
     * Unlike Detail, Edit accepts a null id.
     */
    @Serializable
    data class Edit(
        val id: Long?,
        val requestId: Long?,
        val offlineRecordId: String
    ) :
        IncidentsScreen("incidents_edit")

}
