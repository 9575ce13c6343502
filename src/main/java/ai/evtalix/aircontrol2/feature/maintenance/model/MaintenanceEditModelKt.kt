@file:JvmName("MaintenanceEditModelKt")

package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectAircraftResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectFlightResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectIncidentResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectMaintenanceCrewResponse
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults

/**
 * The [MaintenanceEditModel.updateFromSearches] extension function updates the edit model data
 * from discrete pieces of returning navigation data.
 *
 * @receiver [MaintenanceEditModel] The data class on which this method is invoked.
 * @param selectAircraftResponse The [SelectAircraftResponse] to map to the tail number
 * @param selectFlightResponse The [SelectFlightResponse] for the flight information
 * @param selectedIncidentResponse The [SelectIncidentResponse] for the incident information
 * @param crewResponse The [SelectMaintenanceCrewResponse] for a crew selection operation
 * @return [MaintenanceEditModel] instance with the updated and possibly same data
 */
fun MaintenanceEditModel.updateFromSearches(
    selectAircraftResponse: SelectAircraftResponse?,
    selectFlightResponse: SelectFlightResponse?,
    selectedIncidentResponse: SelectIncidentResponse?,
    crewResponse: SelectMaintenanceCrewResponse?,
): MaintenanceEditModel {
    // Start from a copy of the current model
    var newModel = copy()

    // Check if we received an aircraft
    selectAircraftResponse?.let { aircraftResponse ->
        val (aircraftIdentifier, model, manufacturer) =
            listOf(
                aircraftResponse.identifier,
                aircraftResponse.model,
                aircraftResponse.manufacturer
            )

        val id = aircraftResponse.aircraftId
        // A missing type falls back to OTHER, so a built aircraft always has a type.
        val typeEntity = aircraftResponse.type ?: AircraftTypeEntity.OTHER
        // Both the ID and the identifier are required. Otherwise the earlier aircraft stays, so an
        // incomplete response never clears a selection.
        if (id != null && aircraftIdentifier != null) {
            newModel = newModel.copy(
                aircraft = MaintenanceAircraft(
                    aircraftId = id.toInt(),
                    identifier = aircraftIdentifier,
                    type = typeEntity,
                    model = model,
                    manufacturer = manufacturer
                )
            )
        }
    }

    // Check if we received a maintainer
    crewResponse?.let { response ->
        val maintenanceCrewUser = MaintenanceDefaults.getMaintenanceCrewUser(
            id = response.operatorId,
            firstName = response.firstName,
            lastName = response.lastName
        )
        // Each response fills only one role, and the other crew member is kept.
        when (response.type) {
            MaintenanceCrewType.PERFORMER ->
                newModel = newModel.copy(performedBy = maintenanceCrewUser)

            MaintenanceCrewType.VERIFIER ->
                newModel = newModel.copy(verifiedBy = maintenanceCrewUser)
        }
    }

    // Grab the incident response information, if available
    val incidentId = selectedIncidentResponse?.incidentId
    val incidentOfflineId = selectedIncidentResponse?.incidentOfflineId
    val incidentName = selectedIncidentResponse?.incidentName

    // Link the selected incident to the crash info
    if (incidentId != null || incidentOfflineId != null) {
        // Either ID is enough to link the incident, so one that exists only offline can still be
        // attached. The whole crash info is replaced and its flag is set to true; the name may be
        // null. Arguments are positional, so keep the offline ID before the remote ID.
        newModel = newModel.copy(
            crashInfo = MaintenanceCrashInfo(true, incidentOfflineId, incidentId, incidentName),
        )
    }

    // Check if we received any flight information
    selectFlightResponse?.let { flightResponse ->
        val flightId = flightResponse.flightId
        val flightTimeMillis = flightResponse.flightTime
        // Without both an ID and a time the earlier flight stays. The pilot names may be null.
        if (flightId != null && flightTimeMillis != null) {
            newModel = newModel.copy(
                flight = MaintenanceFlight(
                    id = flightId,
                    flightTime = flightTimeMillis,
                    firstName = flightResponse.firstName,
                    lastName = flightResponse.lastName,
                )
            )
        }
    }

    // Return the updated model
    return newModel
}
