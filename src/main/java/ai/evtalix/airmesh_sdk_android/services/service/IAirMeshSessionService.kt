package ai.evtalix.airmesh_sdk_android.services.service

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSessionFlight
import kotlinx.coroutines.flow.StateFlow

/**
 * Session-wide flight store keyed by aircraft serial number. getFlight treats a null serial as no
 * match, while getFlightOrFirst treats it as any flight.
 */
interface IAirMeshSessionService {
    /**
     * Read-only view; changes arrive as whole replacement lists.
     */
    val flights: StateFlow<List<AirMeshSessionFlight>>

    /**
     * Removes a flight from the list
     *
     * @param aircraftSerialNumber the aircraft to remove
     */
    fun removeFlight(aircraftSerialNumber: String)

    /**
     * Adds the flight to the current session, replacing any flight with the same aircraft serial number
     *
     * @param flight to add
     */
    fun updateFlight(flight: AirMeshSessionFlight?)

    /**
     * Gets the flight for the given aircraft
     *
     * @param aircraftSerialNumber optional
     * @return the flight with the given serial or null if not present
     */
    fun getFlight(aircraftSerialNumber: String?): AirMeshSessionFlight?

    /**
     * Gets a flight from the session flights
     *
     * @param aircraftSerialNumber a particular aircraft or null to get the first in the current flight list
     */
    fun getFlightOrFirst(aircraftSerialNumber: String?): AirMeshSessionFlight?
}
