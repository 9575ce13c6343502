package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener

/**
 * STARTED and STOPPED are reported after [IFlightManager.startFlight] or [IFlightManager.stopFlight] is called.
 */
enum class AirMeshFlightStatus {
    /** STARTED is reported after calling the [IFlightManager.startFlight] method.
     * This indicates the flight has started successfully */
    STARTED,

    /** STOPPED is reported after calling the [IFlightManager.stopFlight] method.
     * This indicates the flight has stopped */
    STOPPED
}
