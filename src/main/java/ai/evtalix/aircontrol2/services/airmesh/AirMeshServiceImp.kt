/*
 * Manages live telemetry broadcasting to the AirMesh SDK and turns the SDK's cursor and view
 * updates into Mapbox geometry. Broadcasting moves through Idle, Loading and Broadcasting states.
 * Start and stop calls move it through that cycle and show a toast with the result. Each telemetry
 * update is forwarded to the SDK only while the state is Broadcasting. Two coroutines start in
 * init: one registers the cursor-view listener, and the other watches the account profile to
 * publish the airmeshFeed permission and to stop a broadcast once that permission is lost.
 */
package ai.evtalix.aircontrol2.services.airmesh

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.airmesh.model.AirMeshBroadcastState
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.network.model.ConnectionQuality
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.util.ext.toMapboxPoint
import ai.evtalix.aircontrol2.util.ext.toMapboxPolygon
import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshSDKManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPolygon
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import android.content.Context
import android.util.Log
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class AirMeshServiceImp(
    private val context: Context,
    private val accountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection,
) : AirMeshService {

    /**
     * SupervisorJob keeps a failure in one launched child, such as the profile collector, from
     * cancelling the other.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts as Idle and is written only by this class. tryEmit on a MutableStateFlow always
     * succeeds, so none of the emits below can be dropped.
     */
    private val _airMeshTelemetryBroadcasting =
        MutableStateFlow<AirMeshBroadcastState>(AirMeshBroadcastState.Idle)
    override val airMeshBroadcastState: StateFlow<AirMeshBroadcastState> =
        _airMeshTelemetryBroadcasting.asStateFlow()

    /**
     * Stays false until the profile collector in init processes its first emission.
     */
    private val _airMeshPermission = MutableStateFlow(false)
    override val airMeshPermission: StateFlow<Boolean> =
        _airMeshPermission.asStateFlow()

    /**
     * Holds null when the SDK reports no cursor. If conversion throws, the previous value is kept.
     */
    private val _cursorOnTargetPoint = MutableStateFlow<Point?>(null)
    override val cursorOnTargetPoint: StateFlow<Point?> =
        _cursorOnTargetPoint.asStateFlow()

    private val _aircraftShedView = MutableStateFlow<Polygon?>(null)
    override val aircraftShedView: StateFlow<Polygon?> =
        _aircraftShedView.asStateFlow()

    /**
     * Read as a snapshot in startLiveTelemetry rather than collected.
     */
    private val userState: StateFlow<ProfileState?> =
        accountRepository.userState

    /**
     * Maps signal quality to an interval. UNKNOWN and GOOD both give GOOD_INTERVAL (1000), and
     * POOR gives POOR_INTERVAL (30000).
     */
    private val currentDelay = networkConnection.signalStrength.map {
        when (it) {
            ConnectionQuality.UNKNOWN, ConnectionQuality.GOOD -> GOOD_INTERVAL
            ConnectionQuality.POOR -> POOR_INTERVAL
        }
    }

    init {
        coroutineScope.launch {
            // The listener ignores the aircraft serial number, so updates from any aircraft
            // overwrite the same two flows.
            AirMeshSDKManager.addCursorViewUpdateListener(object :
                CursorViewUpdateListener {
                override fun onViewUpdated(
                    aircraftSerialNumber: String,
                    cursor: AirMeshPoint?,
                    viewPolygon: AirMeshPolygon?,
                ) {
                    updateCursorView(cursor, viewPolygon)
                }
            })
        }
        coroutineScope.launch {
            // hasFeature is true only when profile, account and features are all non-null and
            // airmeshFeed is true. A null profile, such as after logout, therefore revokes
            // permission.
            accountRepository.userState.collect { profileState ->
                val hasFeature = profileState?.account?.features?.airmeshFeed == true

                // If we're no longer allowed to be broadcasting to AirMesh and we are, then immediately stop.
                if (airMeshBroadcastState.value == AirMeshBroadcastState.Broadcasting && !hasFeature) {
                    // This suspends until the SDK stop call returns. Only after that is the
                    // permission flow set to false, so observers see the stop before the revoked
                    // permission.
                    stopLiveTelemetry()
                }

                // Emit the current permission state
                _airMeshPermission.value = hasFeature
            }
        }
    }

    /**
     * Checks run in order: connectivity, account data, then serial number. Only after all of them
     * pass does the state move to Loading and the SDK start call run. The account's feature
     * permission is not checked here.
     */
    override suspend fun startLiveTelemetry(serialNumber: String?) {
        // Only start if we're connected to the internet
        if (!networkConnection.connectionStatus.value) {
            val message =
                context.getString(R.string.telemetry_broadcast_only_available_when_online)
            context.createToast(message)
            return
        }
        // With no profile loaded, this returns silently: no toast and no state change.
        val data = userState.value?.toAccountData() ?: return
        if (serialNumber == null) {
            // Emit the updated state
            _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Idle)
            val message = context.getString(R.string.air_mesh_invalid_serial)
            context.createToast(message)
            return
        }

        // Emit the updated state
        _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Loading)

        val startFlightResponse = AirMeshSDKManager.startFlight(
            data.idToken,
            data.accountId,
            data.profileId,
            serialNumber,
        )

        val supportMessage: String = when (startFlightResponse) {
            is AirMeshError -> {
                // Emit the updated state
                _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Idle)
                context.getString(R.string.air_mesh_start_error)
            }

            is AirMeshSuccess -> {
                // Emit the updated state
                _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Broadcasting)
                context.getString(R.string.air_mesh_start_success)
            }
        }

        context.createToast(supportMessage)
    }

    /**
     * This is a no-op unless the state is Broadcasting, so calls made while Idle or Loading return
     * without a toast.
     */
    override suspend fun stopLiveTelemetry() {
        // Only stop if it's actually broadcasting.
        if (airMeshBroadcastState.value != AirMeshBroadcastState.Broadcasting) {
            return
        }

        // Emit the updated state
        _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Loading)

        // Takes no arguments, so the flight to end is whichever one the SDK itself is tracking.
        val endFlightResponse = AirMeshSDKManager.stopFlight()

        val supportMessage: String = when (endFlightResponse) {
            is AirMeshError -> {
                // Emit the updated state
                _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Broadcasting)
                context.getString(R.string.air_mesh_end_error)
            }

            is AirMeshSuccess -> {
                // Emit the updated state
                _airMeshTelemetryBroadcasting.tryEmit(AirMeshBroadcastState.Idle)
                context.getString(R.string.air_mesh_end_success)
            }
        }

        context.createToast(supportMessage)
    }

    /**
     * Samples that arrive while the state is Idle or Loading are discarded, not buffered. The same
     * rule holds for each update method below.
     */
    override suspend fun updatePosition(airMeshPosition: AirMeshPosition) {
        if (airMeshBroadcastState.value == AirMeshBroadcastState.Broadcasting) {
            AirMeshSDKManager.logPosition(airMeshPosition)
        }
    }

    override suspend fun updateVelocity(airMeshVelocity: AirMeshVelocity) {
        if (airMeshBroadcastState.value == AirMeshBroadcastState.Broadcasting) {
            AirMeshSDKManager.logVelocity(airMeshVelocity)
        }
    }

    override suspend fun updateCompass(airMeshCompass: AirMeshCompass) {
        if (airMeshBroadcastState.value == AirMeshBroadcastState.Broadcasting) {
            AirMeshSDKManager.logCompass(airMeshCompass)
        }
    }

    override suspend fun updateCameraFOV(airMeshFov: AirMeshCameraFOV) {
        if (airMeshBroadcastState.value == AirMeshBroadcastState.Broadcasting) {
            // The second argument is passed as null, as in the gimbal call below.
            AirMeshSDKManager.logAircraftCameraFOV(airMeshFov, null)
        }
    }

    override suspend fun updateGimbal(airMeshGimbal: AirMeshAircraftGimbal) {
        if (airMeshBroadcastState.value == AirMeshBroadcastState.Broadcasting) {
            AirMeshSDKManager.logAircraftGimbal(airMeshGimbal, null)
        }
    }

    /**
     * Both conversions share one try block. If the cursor converts but the polygon throws, the
     * cursor flow is already updated and the view flow keeps its old value.
     */
    internal fun updateCursorView(cursor: AirMeshPoint?, viewPolygon: AirMeshPolygon?) {
        try {
            _cursorOnTargetPoint.tryEmit(
                cursor?.toMapboxPoint()
            )
            _aircraftShedView.tryEmit(
                viewPolygon?.toMapboxPolygon()
            )
        } catch (e: Exception) {
            // The tag is a literal with the same text as TAG.
            Log.d(
                "AirMeshServiceImp",
                "onViewUpdated: Unable to convert to Mapbox data structures: ${e.message}"
            )
        }
    }

    companion object {
        /**
         * Consumed only by currentDelay. POOR_INTERVAL is 30 times GOOD_INTERVAL.
         */
        private const val GOOD_INTERVAL: Long = 1000L
        private const val POOR_INTERVAL: Long = 30000L
        private const val TAG = "AirMeshServiceImp"
    }
}
