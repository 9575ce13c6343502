/*
 * Keeps the session's flights in a state flow, with at most one per aircraft serial number when
 * added through updateFlight. Each edit copies the current list, changes the copy and publishes
 * it, and lookups read the latest snapshot.
 */
package ai.evtalix.airmesh_sdk_android.services.service

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSessionFlight
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AirMeshSessionService : IAirMeshSessionService {
    companion object {
        private const val TAG: String = "AirMeshSessionService"
    }

    private val _flights = MutableStateFlow<List<AirMeshSessionFlight>>(emptyList())
    override val flights: StateFlow<List<AirMeshSessionFlight>> = _flights

    /**
     * An unknown serial yields an equal list, which the state flow does not re-emit.
     */
    override fun removeFlight(aircraftSerialNumber: String) {
        val updated = flights.value.toMutableList()
        updated.removeAll { it.aircraftSerialNumber == aircraftSerialNumber }
        _flights.value = updated
    }

    /**
     * A replaced flight moves to the end, so getFlightOrFirst(null) returns the oldest remaining
     * entry.
     */
    override fun updateFlight(flight: AirMeshSessionFlight?) {
        flight ?: return

        val updated = flights.value.toMutableList()
        updated.removeAll { it.aircraftSerialNumber == flight.aircraftSerialNumber }
        updated.add(flight)
        _flights.value = updated
    }

    override fun getFlight(aircraftSerialNumber: String?): AirMeshSessionFlight? {
        aircraftSerialNumber ?: return null
        return flights.value.firstOrNull { it.aircraftSerialNumber == aircraftSerialNumber }
    }

    override fun getFlightOrFirst(aircraftSerialNumber: String?): AirMeshSessionFlight? {
        aircraftSerialNumber ?: return flights.value.firstOrNull()
        return getFlight(aircraftSerialNumber)
    }
}
