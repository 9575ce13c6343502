package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener

/**
 * The FlightStatusListener listens for state changes that occur in the flight
 */
interface FlightStatusListener {
    /**
     * Indicates whether the flight has started or stopped
     * @param [aircraftSerialNumber] is the serial number of the aircraft with changed status
     * @param status is either [AirMeshFlightStatus.STARTED] or [AirMeshFlightStatus.STOPPED]
     */
    fun onFlightStatusChanged(aircraftSerialNumber: String, status: AirMeshFlightStatus)
}
