/*
 * Filters and throttles user location uploads to the AirMesh API: a location is sent only when
 * none has been accepted yet or it has moved past a distance threshold, and only while the network
 * is not disconnected. If the minimum spacing since the last successful send has not elapsed, the
 * upload is scheduled on an IO coroutine after the remaining wait, replacing any pending one. The
 * last-sent time and location change only after a successful response, so a failed upload leaves
 * the next update comparing against the older accepted location.
 */
package ai.evtalix.airmesh_sdk_android.managers.location

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.ext.toBearerToken
import ai.evtalix.airmesh_sdk_android.managers.location.model.UpdateLocationInput
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

internal class LocationManager: ILocationManager, IsolatedKoinComponent {
    private val airMeshApiService: AirMeshApiService by inject()
    private val networkService: INetworkService by inject()

    /**
     * SupervisorJob keeps one failed delayed send from cancelling the scope and the sends
     * scheduled after it.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Millisecond timestamp of the last successful upload, 0 before any.
     */
    private var lastSentAt = 0L
    private var sendLocationJob: Job? = null
    /**
     * Null until the server first accepts an upload, which makes the next update skip the distance
     * check.
     */
    private var previousSentLocation: UpdateLocationInput? = null

    override suspend fun updateUserLocation(input: UpdateLocationInput) {
        //Only send the location if it has changed beyond the threshold
        if (
            previousSentLocation == null ||
            LocationHelper.distanceGreaterThresholdCheck(
                input.locationBody.latitude,
                input.locationBody.longitude,
                previousSentLocation!!.locationBody.latitude,
                previousSentLocation!!.locationBody.longitude,
                USER_LOCATION_THRESHOLD
            )
        ) {
            //Check network is available
            if (networkService.getNetworkState().value == NetworkState.DISCONNECTED) return

            //Only send the location if 30 seconds has elapsed since previous
            val timestamp = Calendar.getInstance().timeInMillis
            // The pair's first value decides between sending now and later, and its second is used
            // as the wait in milliseconds.
            LocationHelper.shouldSendImmediately(timestamp, lastSentAt, USER_LOCATION_DELAY).let {
                when (it.first) {
                    true ->  sendUserLocation(input)
                    false -> delaySendUserLocation(input, it.second)
                }
            }
        }
    }

    private suspend fun sendUserLocation(input: UpdateLocationInput) {
        sendUpdate(input)
            .also { if (it) {
                // Stamped after the response arrives, so the spacing counts from completion, not
                // from when the request started.
                lastSentAt = Calendar.getInstance().timeInMillis
                previousSentLocation = input
            } }
    }

    private suspend fun delaySendUserLocation(input: UpdateLocationInput, delay: Long) {
        // Only the newest scheduled location survives; a cancelled job's input is dropped, not
        // sent.
        sendLocationJob?.cancel()
        sendLocationJob = coroutineScope.launch {
            delay(delay)
            sendUserLocation(input)
        }
    }

    private suspend fun sendUpdate(locationInput: UpdateLocationInput): Boolean {
        try {
            // The Cognito endpoint is called without the OEM token; the other endpoint requires
            // it.
            val response = if (locationInput.airMeshConfig.useCognito) {
                airMeshApiService.updateUserLocationCognito(
                    token = locationInput.token.toBearerToken(),
                    accountId =  locationInput.accountId,
                    userId = locationInput.profileId,
                    body = locationInput.locationBody,
                )
            } else {
                airMeshApiService.updateUserLocation(
                    token = locationInput.token.toBearerToken(),
                    oemToken =  locationInput.airMeshConfig.oemToken,
                    accountId =  locationInput.accountId,
                    userId = locationInput.profileId,
                    body = locationInput.locationBody,
                )
            }
            // A non-2xx response counts as failure, so the caller's state stays unchanged.
            return response.isSuccessful
        } catch (exception: Exception) {
            // Any thrown exception is treated like a failed response.
            return false
        }
    }

    companion object {
        /**
         * 30,000 ms, so uploads are spaced at least 30 seconds apart.
         */
        private const val USER_LOCATION_DELAY = 30_000L
        private const val USER_LOCATION_THRESHOLD = 5
        private const val TAG = "LocationManager"
    }
}
