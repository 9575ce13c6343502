package ai.evtalix.airmesh_sdk_android.managers.pusher

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AggregatedTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry.PusherTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry.toPusherTelemetry
import ai.evtalix.airmesh_sdk_android.managers.pusher.models.PusherConnection
import ai.evtalix.pusher.rest.PusherAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

import kotlin.math.max

/**
 * A manager for handling Pusher connections and data.
 *
 * This class implements the IPusherManager interface and is responsible for managing Pusher connections,
 * including starting and stopping connections, and updating aircraft data. It uses a coroutine scope to
 * periodically send telemetry data to Pusher.
 *
 * @param pusherFactory The factory to use for creating PusherAsync instances.
 */
class PusherManager(
    private val pusherFactory: IPusherFactory
) : IPusherManager {


    companion object {
        private const val TAG = "PusherManager"
        /**
         * Pause after each pass, so the real period is this plus the time one pass takes.
         */
        const val TELEMETRY_DELAY = 1000L // milliseconds

    }

    override val pusherConnection: MutableMap<String, Pair<PusherConnection, PusherAsync>> = mutableMapOf()
    /**
     * Nothing in this class cancels this scope, so the loop below runs for as long as the manager
     * exists.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override val aircraftData: MutableMap<String, AggregatedTelemetry?> = mutableMapOf()
    /**
     * Last telemetry actually sent per serial number; endConnection does not clear it, so
     * identical data is not re-sent after reconnecting.
     */
    private val previousTelemetry = mutableMapOf<String, AirMeshTelemetry>()

    init {
        // Every TELEMETRY_DELAY, sends changed telemetry of each aircraft that has an open connection.
        coroutineScope.launch {
            while (true) {
                aircraftData.forEach {
                    val position = it.value?.position
                    // Aircraft without a position send nothing, and this includes null entries
                    // from updateData.
                    if (position == null) return@forEach
                    // Missing velocity becomes zeros at the position's timestamp, so it never
                    // raises the max below.
                    val velocity = it.value?.velocity ?: AirMeshVelocity(position.timestamp, 0.0, 0.0, 0.0, 0.0)
                    // Position at 1000 and velocity at 1200 give a timestamp of 1200.
                    val telemetry = AirMeshTelemetry(
                        max(position.timestamp, velocity.timestamp),
                        position,
                        velocity,
                        it.value?.compass,
                        it.value?.cotPoint,
                        it.value?.shedViewPolygon
                    )

                    // Unchanged telemetry is not sent again.
                    previousTelemetry[it.key]?.let { previous ->
                        if (previous == telemetry) return@forEach
                    }

                    // Telemetry is recorded only when a connection exists, so data gathered before
                    // startConnection still goes out on the first pass after it.
                    pusherConnection[it.key]?.let { pusher ->
                        previousTelemetry[it.key] = telemetry
                        trigger(pusher, telemetry.toPusherTelemetry(it.key))
                    }
                }
                delay(TELEMETRY_DELAY)
            }
        }
    }

    /**
     * Starts a new Pusher connection for a given aircraft.
     *
     * @param pusherConnection The Pusher connection details.
     * @param serialNumber The serial number of the aircraft.
     */
    override suspend fun startConnection(pusherConnection: PusherConnection, serialNumber: String) {
        val async = pusherFactory.getPusherAsync(pusherConnection)
        this.pusherConnection[serialNumber] = pusherConnection to async
    }

    /**
     * Triggers a Pusher event.
     *
     * @param pusher The Pusher connection pair.
     * @param pusherTelemetry The telemetry data to send.
     */
    private fun trigger(pusher: Pair<PusherConnection, PusherAsync>, pusherTelemetry: PusherTelemetry) {
        pusher.second.trigger(
            pusher.first.pusherChannel,
            pusher.first.pusherEvent,
            pusherTelemetry
        )
    }

    /**
     * Stops an existing Pusher connection for a given aircraft.
     *
     * @param serialNumber The serial number of the aircraft.
     */
    override suspend fun endConnection(serialNumber: String) {
        val pusher = pusherConnection[serialNumber]?.second
        // The client is closed before its entry is removed, and dropping aircraftData stops the
        // loop from building telemetry for this aircraft.
        pusher?.close()
        pusherConnection.remove(serialNumber)
        aircraftData.remove(serialNumber)
    }

    /**
     * Updates the data for a given aircraft.
     *
     * @param serialNumber The serial number of the aircraft.
     * @param aggregatedTelemetry The aircraft data to update.
     */
    override fun updateData(serialNumber: String, aggregatedTelemetry: AggregatedTelemetry?) {
        aircraftData[serialNumber] = aggregatedTelemetry
    }

}
