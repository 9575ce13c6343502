/*
 * Mirrors each flight started, stopped or logged through the base flight manager onto an online
 * feed. Starting runs the base call first, then resolves account and user ids (from the caller
 * when useCognito is on, otherwise by validating the token), asks the API to start the feed, opens
 * a pusher connection from the response, and writes the ids back onto the session's flight.
 * Stopping runs the base call, then stopFeed, then closes the pusher connection. Each telemetry
 * log call forwards that serial's aggregated telemetry to the pusher manager. On construction, a
 * background coroutine reconnects feeds for flights already held by the session.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.ext.toBearerToken
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.livestream.ILivestreamManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.IPusherManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.models.toPusherConnection
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartEndPusherBody
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService

import android.util.Log

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import retrofit2.HttpException

class OnlineFlightManager(
    private val airMeshConfig: AirMeshConfig,
) : BaseFlightManager(
    airMeshConfig,
), IsolatedKoinComponent {

    companion object {
        private const val TAG = "OnlineAirMeshFacade"
    }

    /**
     * Koin resolves these services lazily through IsolatedKoinComponent, on first use rather than
     * at construction.
     */
    private val airMeshApiService: AirMeshApiService by inject()

    private val airMeshSessionService: IAirMeshSessionService by inject()

    private val pusherManager: IPusherManager by inject()

    private val livestreamManager: ILivestreamManager by inject()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Reconnect the online feed for every flight already held by the session
        coroutineScope.launch {
            // Reads the flights value once when the coroutine runs, so flights added later are not
            // reconnected here. This path calls startOnlineFlight directly and skips
            // super.startFlight. Returned AirMeshError results are discarded; only thrown
            // exceptions reach the log.
            val flights = airMeshSessionService.flights.value
            flights.forEach { flight ->
                try {
                    startOnlineFlight(
                        token = flight.token,
                        cognitoAccountId = flight.accountId,
                        cognitoUserId = flight.userId,
                        aircraftSerialNumber = flight.aircraftSerialNumber
                    )
                } catch (e: Exception) {
                    Log.d(TAG, "Failed to start online flight ${e.localizedMessage}")
                }
            }
        }
    }

    /**
     * If the base start fails, its error is returned unchanged and no feed is opened. Otherwise
     * the result of the online start becomes the result of the whole call.
     */
    override suspend fun startFlight(
        token: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        when (val result =
            super.startFlight(
                token,
                accountId,
                userId,
                aircraftSerialNumber
            )) {
            is AirMeshSuccess -> {}
            is AirMeshError -> return result
        }
        return startOnlineFlight(
            token,
            accountId,
            userId,
            aircraftSerialNumber
        )
    }

    /**
     * This overload passes null ids. With useCognito on, startOnlineFlight therefore returns the
     * "Account id is null." error, so it only succeeds when the ids come from token validation.
     */
    override suspend fun startFlight(
        token: String,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        when (val result = super.startFlight(token, aircraftSerialNumber)) {
            is AirMeshSuccess -> {}
            is AirMeshError -> return result
        }
        return startOnlineFlight(
            token,
            null,
            null,
            aircraftSerialNumber
        )
    }

    /**
     * Ids are resolved before any network call. An error in the ids, the feed request or the
     * pusher setup returns an AirMeshError early, so the session flight is updated only after
     * every step succeeds.
     */
    private suspend fun startOnlineFlight(
        token: String,
        cognitoAccountId: Int?,
        cognitoUserId: Int?,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        val accountId: Int
        val userId: Int
        // In Cognito mode the caller must supply both ids. In the other mode both ids come from
        // the server's token validation, and any validation error is returned as is.
        if (airMeshConfig.useCognito) {
            accountId = cognitoAccountId ?: return AirMeshError(ErrorInformation("Account id is null."))
            userId = cognitoUserId ?: return AirMeshError(ErrorInformation("User id is null"))
        } else {
            when (val result = validateToken(token)) {
                is AirMeshSuccess -> {
                    accountId = result.value.accountId
                    userId = result.value.userId
                }
                is AirMeshError -> return result
            }
        }

        val body = StartEndPusherBody(aircraftSerialNumber = aircraftSerialNumber)
        val authHeader = token.toBearerToken()

        // Any exception from the feed request is reported as the generic start failure, with no
        // status-specific message.
        val response = try {
            if (airMeshConfig.useCognito) {
                airMeshApiService.startFeed(
                    body = body,
                    token = authHeader,
                    accountId = accountId,
                    oemToken = airMeshConfig.oemToken,
                )
            } else {
                airMeshApiService.startFeed(
                    body = body,
                    token = authHeader,
                    oemToken = airMeshConfig.oemToken,
                )
            }
        } catch (e: Exception) {
            return AirMeshError(
                ErrorInformation("Failed to start flight connection.")
            )
        }

        val responseBody = response.body()
        // A non-2xx status and a successful response with an empty body produce the same error.
        if (!response.isSuccessful || responseBody == null) {
            return AirMeshError(
                ErrorInformation("Failed to start flight connection.")
            )
        }

        try {
            val connection =
                responseBody.toPusherConnection()

            // The connection is registered under the aircraft serial. stopFlight and the log
            // methods later address it by that same serial.
            pusherManager.startConnection(connection, aircraftSerialNumber)
        } catch (e: Exception) {
            return AirMeshError(
                ErrorInformation("Failed to start live data connection.")
            )
        }

        // Stores the resolved ids on the session's flight. stopFlight reads accountId from there
        // in Cognito mode, so skipping this step would make that stop path fail.
        val flight = airMeshSessionService.getFlight(aircraftSerialNumber)
        val updatedFlight = flight?.copy(accountId = accountId, userId = userId)
        airMeshSessionService.updateFlight(updatedFlight)

        return (AirMeshSuccess(Unit))
    }

    /**
     * The base stop runs first and its error stops the sequence, so a failed base stop leaves the
     * online feed running.
     */
    override suspend fun stopFlight(aircraftSerialNumber: String?): AirMeshResult<Unit, ErrorInformation> {
        when (val result = super.stopFlight(aircraftSerialNumber)) {
            is AirMeshSuccess -> {}
            is AirMeshError -> return result
        }
        // The serial may be null. The flight the session returns supplies the serial and token
        // used below, not the argument.
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: return AirMeshError(ErrorInformation("Flight not found."))

        try {
            val body =
                StartEndPusherBody(aircraftSerialNumber = flight.aircraftSerialNumber)
            val authHeader = flight.token.toBearerToken()
            if (airMeshConfig.useCognito) {
                // Filled in by startOnlineFlight. If the flight was never started online in
                // Cognito mode, stopping fails here before any request is made.
                val accountId = flight.accountId ?: return AirMeshError(ErrorInformation("Account id is null."))
                airMeshApiService.stopFeed(
                    body = body,
                    token = authHeader,
                    accountId = accountId,
                    oemToken = airMeshConfig.oemToken,
                )
            } else {
                airMeshApiService.stopFeed(
                    body = body,
                    token = authHeader,
                    oemToken = airMeshConfig.oemToken,
                )
            }

            // Reached only when stopFeed did not throw. If it throws, the pusher connection for
            // this serial stays open.
            pusherManager.endConnection(flight.aircraftSerialNumber)

            return (AirMeshSuccess(Unit))
        } catch (e: Exception) {
            Log.d(TAG, "stopFlight: Failed to stop feed ${e.localizedMessage}")
            // Only a thrown HttpException with status 401 maps to the invalid-token message. Every
            // other exception, including other HTTP codes, gives the generic stop failure.
            if (e is HttpException && e.code() == 401) {
                return AirMeshError(ErrorInformation("Invalid authorization token."))
            } else {
                return AirMeshError(ErrorInformation("Failed to stop flight connection."))
            }
        }
    }

    /**
     * After the base call, pushes the current aggregated telemetry entry for the flight's serial.
     * The flight's serial is used rather than the argument. Nothing is sent when no flight is
     * found or its serial is null.
     */
    override suspend fun logVelocity(velocity: AirMeshVelocity, aircraftSerialNumber: String?) {
        super.logVelocity(velocity, aircraftSerialNumber)
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: return
        flight.aircraftSerialNumber?.let { serialNumber ->
            pusherManager.updateData(
                serialNumber = serialNumber,
                aggregatedTelemetry = aggregatedTelemetry[serialNumber]
            )
        }
    }

    /**
     * Same forwarding as logVelocity, run after the base position call.
     */
    override suspend fun logPosition(position: AirMeshPosition, aircraftSerialNumber: String?) {
        super.logPosition(position, aircraftSerialNumber)
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: return
        flight.aircraftSerialNumber?.let { serialNumber ->
            pusherManager.updateData(
                serialNumber = serialNumber,
                aggregatedTelemetry = aggregatedTelemetry[serialNumber]
            )
        }
    }

    /**
     * Same forwarding as logVelocity, run after the base compass call.
     */
    override suspend fun logCompass(compass: AirMeshCompass, aircraftSerialNumber: String?) {
        super.logCompass(compass, aircraftSerialNumber)
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: return
        flight.aircraftSerialNumber?.let { serialNumber ->
            pusherManager.updateData(
                serialNumber = serialNumber,
                aggregatedTelemetry = aggregatedTelemetry[serialNumber]
            )
        }
    }

    /**
     * Same forwarding as logVelocity, run after the base camera FOV call.
     */
    override suspend fun logAircraftCameraFOV(fov: AirMeshCameraFOV, aircraftSerialNumber: String?) {
        super.logAircraftCameraFOV(fov, aircraftSerialNumber)
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: return
        flight.aircraftSerialNumber?.let { serialNumber ->
            pusherManager.updateData(
                serialNumber = serialNumber,
                aggregatedTelemetry = aggregatedTelemetry[serialNumber]
            )
        }
    }

    /**
     * Same forwarding as logVelocity, run after the base gimbal call.
     */
    override suspend fun logAircraftGimbal(
        gimbal: AirMeshAircraftGimbal,
        aircraftSerialNumber: String?
    ) {
        super.logAircraftGimbal(gimbal, aircraftSerialNumber)
        val flight = airMeshSessionService.getFlightOrFirst(aircraftSerialNumber) ?: return
        flight.aircraftSerialNumber?.let { serialNumber ->
            pusherManager.updateData(
                serialNumber = serialNumber,
                aggregatedTelemetry = aggregatedTelemetry[serialNumber]
            )
        }
    }

    /**
     * Sends the token exactly as given, while startFeed and stopFeed receive its toBearerToken
     * form. Maps the response to success only when the status is 2xx and a body is present.
     */
    private suspend fun validateToken(
        token: String
    ): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
        try {
            val response = airMeshApiService.validateToken(
                token = token,
                oemToken = airMeshConfig.oemToken,
            )
            val validation = response.body()
            // Checked before the success test so a 401 gets its own message. Any other failure,
            // such as a 500 or a 2xx with no body, gets the generic validation error.
            if (response.code() == 401) {
                return (AirMeshError(
                    ErrorInformation("Invalid authorization token.")
                ))
            }
            if (response.isSuccessful && validation != null) {
                return (AirMeshSuccess(validation))
            } else {
                return (AirMeshError(
                    ErrorInformation("Failed to validate authorization token.")
                ))
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being turned into a
            // validation error by the catch below.
            throw e
        } catch (e: Exception) {
            return (AirMeshError(
                ErrorInformation("Failed to validate authorization token.")
            ))
        }
    }
}
