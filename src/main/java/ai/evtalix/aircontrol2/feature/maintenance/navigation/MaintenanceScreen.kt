/*
 * Lists the maintenance feature's screens as a sealed hierarchy, each with a fixed route string;
 * Edit, Detail and SelectCrew also carry the values their screen opens with.
 */
package ai.evtalix.aircontrol2.feature.maintenance.navigation

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewType
import kotlinx.serialization.Serializable

@Serializable
sealed class MaintenanceScreen(val route: String) {

    data object Index : MaintenanceScreen("maintenance_list")

    /**
     * Every Edit has the same route, so only its fields tell instances apart; id and requestId may
     * be null, while Detail's id may not.
     */
    @Serializable
    data class Edit(val id: Long?, val requestId: Long?, val offlineRecordId: String) :
        MaintenanceScreen("maintenance_edit")

    @Serializable
    data class Detail(val id: Long, val requestId: Long?, val offlineRecordId: String) :
        MaintenanceScreen("maintenance_detail")

    @Serializable
    data class SelectCrew(val type: MaintenanceCrewType) :
        MaintenanceScreen("maintenance_select_crew")

    @Serializable
    data object SelectFlight : MaintenanceScreen("maintenance_select_flight")

    @Serializable
    data object SelectIncident : MaintenanceScreen("maintenance_select_incident")

    data object SelectAircraft : MaintenanceScreen("maintenance_select_aircraft")
}
