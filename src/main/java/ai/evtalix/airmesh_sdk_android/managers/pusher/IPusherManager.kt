package ai.evtalix.airmesh_sdk_android.managers.pusher

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AggregatedTelemetry
import ai.evtalix.airmesh_sdk_android.managers.pusher.models.PusherConnection
import ai.evtalix.pusher.rest.PusherAsync

/**
 * An interface for a manager that handles Pusher connections and data.
 *
 * This interface defines the contract for managing Pusher connections, including starting and stopping connections,
 * and updating aircraft data. It provides a way to abstract the underlying implementation of the Pusher connections.
 */
interface IPusherManager {
    /**
     * Starts a new Pusher connection for a given aircraft.
     *
     * @param pusherConnection The Pusher connection details.
     * @param serialNumber The serial number of the aircraft.
     */
    suspend fun startConnection(
        pusherConnection: PusherConnection,
        serialNumber: String
    )

    /**
     * Stops an existing Pusher connection for a given aircraft.
     *
     * @param serialNumber The serial number of the aircraft.
     */
    suspend fun endConnection(
        serialNumber: String
    )

    /**
     * Updates the data for a given aircraft.
     *
     * @param serialNumber The serial number of the aircraft.
     * @param aggregatedTelemetry The aircraft data to update.
     */
    fun updateData(
        serialNumber: String,
        aggregatedTelemetry: AggregatedTelemetry?
    )

    /**
     * The current set of aircraft data, as a map of serial numbers to aircraft data.
     */
    val aircraftData: Map<String, AggregatedTelemetry?>

    /**
     * The current set of Pusher connections, as a map of serial numbers to Pusher connection pairs.
     */
    val pusherConnection: Map<String, Pair<PusherConnection, PusherAsync>>
}
