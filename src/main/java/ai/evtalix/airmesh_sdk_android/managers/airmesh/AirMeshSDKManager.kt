package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinContext
import ai.evtalix.airmesh_sdk_android.di.airMeshAppModule
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalStateException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener
import ai.evtalix.airmesh_sdk_android.managers.livestream.models.AirMeshRoomData
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import android.app.Application

/**
 * Single process-wide entry point that forwards every call to one AirMeshFacade. All methods
 * except initialize need initialize to have run first.
 */
object AirMeshSDKManager : IAirMeshSDK {

	/**
	 * Null until initialize is called; getAirMeshFacade turns a null here into
	 * AirMeshIllegalStateException.
	 */
	private var airMeshFacade: AirMeshFacade? = null

	/**
		Initializes the AirMesh SDK and any dependencies it uses.
	 */
	fun initialize(
		application: Application,
		airMeshConfig: AirMeshConfig
	) {
		// The isolated Koin context is started before the facade is assigned, so whenever
		// airMeshFacade is non-null the context has already been started.
		IsolatedKoinContext.start(airMeshAppModule(), application)

		// A second initialize call replaces the facade. Listeners added through the earlier
		// instance are not carried over and must be added again.
		airMeshFacade = AirMeshFacade(airMeshConfig)
	}
	
	/**
		Validates the given token.

		@param token Token to validate
	 */
	override suspend fun validateToken(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
		// Not wrapped in try: an SDK that has not been initialized throws
		// AirMeshIllegalStateException here instead of returning AirMeshError. The same holds for
		// startFlight, stopFlight, updateUserLocation and the video stream calls.
		return getAirMeshFacade().validateToken(token)
	}
	
	/**
		Starts a flight session.

		@param token Token as returned by the validateToken method
		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun startFlight(
		token: String,
		aircraftSerialNumber: String
	): AirMeshResult<Unit, ErrorInformation> {
		return getAirMeshFacade().startFlight(token, aircraftSerialNumber)
	}

	/**
	 * Starts a flight session.
	 *
	 * @param token Token as returned by the validateToken method
	 * @param accountId Account ID associated with the token
	 * @param userId User ID associated with the token
	 * @param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun startFlight(
		token: String,
		accountId: Int,
		userId: Int,
		aircraftSerialNumber: String
	): AirMeshResult<Unit, ErrorInformation> {
		return getAirMeshFacade().startFlight(token, accountId, userId, aircraftSerialNumber)
	}

	/**
		Logs velocity data.

		@param velocity Velocity data
	 */
	override suspend fun logVelocity(
		velocity: AirMeshVelocity,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		// Unlike the flight, stream and location calls, the log methods never throw to the caller.
		// Any Exception raised inside this try, including one from getAirMeshFacade when that is
		// an Exception, comes back as AirMeshError. The same pattern repeats in every log method
		// below.
		return try {
			getAirMeshFacade().logVelocity(velocity, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			// The caught exception is dropped, so the caller gets only this fixed message and no
			// cause. The other log methods report the same way with their own text.
			AirMeshError(ErrorInformation("Failed to log velocity."))
		}
	}

	/**
		Logs position data.

		@param position Position data
	 */
	override suspend fun logPosition(
		position: AirMeshPosition,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logPosition(position, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log position."))
		}
	}

	/**
		Logs GPS data.

		@param gps Gps data
	 */
	override suspend fun logGps(
		gps: AirMeshGps,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logGps(gps, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log gps."))
		}
	}

	/**
		Logs Return to Home data.

		@param rth RTH data
	 */
	override suspend fun logReturnToHome(
		rth: AirMeshRTH,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logReturnToHome(rth, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log return to home."))
		}
	}

	/**
		Logs Compass data.

		@param compass Compass data
	 */
	override suspend fun logCompass(
		compass: AirMeshCompass,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logCompass(compass, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log compass."))
		}
	}

	/**
		Logs Homepoint data.

		@param homepoint Homepoint data
	 */
	override suspend fun logHomepoint(
		homepoint: AirMeshHomepoint,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logHomepoint(homepoint, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log homepoint."))
		}
	}

	/**
		Logs Battery Status data.

		@param batteryStatus Battery status of the aircraft
		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun logBatteryStatus(
		batteryStatus: AirMeshBatteryStatus,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logBatteryStatus(batteryStatus, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log battery status."))
		}
	}

	/**
		Logs Aircraft Gimbal data.

		@param gimbal Gimbal data
		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun logAircraftGimbal(
		gimbal: AirMeshAircraftGimbal,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logAircraftGimbal(gimbal, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log aircraft gimbal."))
		}
	}

	/**
		Logs Aircraft Field of View data.

		@param cameraFOV Camera field of view data
		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun logAircraftCameraFOV(
		cameraFOV: AirMeshCameraFOV,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logAircraftCameraFOV(cameraFOV, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log aircraft FOV."))
		}
	}

	/**
		Logs Aircraft Equipment data.

		@param aircraft Equipment data of the aircraft
		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun logAircraftEquipment(
		aircraft: AirMeshAircraft,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logAircraftEquipment(aircraft, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log aircraft equipment."))
		}
	}

	/**
		Logs Battery Equipment data.

		@param battery Equipment data of the battery
		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun logBatteryEquipment(
		battery: AirMeshBattery,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation>{
		return try {
			getAirMeshFacade().logBatteryEquipment(battery, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log battery equipment."))
		}
	}

	/**
	 * Logs AirMeshDevice data.
	 *
	 * @param device The AirMeshDevice data to be logged.
	 * @param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun logDeviceEquipment(
		device: AirMeshDevice,
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return try {
			getAirMeshFacade().logDeviceEquipment(device, aircraftSerialNumber)
			AirMeshSuccess(Unit)
		} catch (e: Exception) {
			AirMeshError(ErrorInformation("Failed to log device equipment."))
		}
	}

	/**
		Ends the flight session.

		@param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun stopFlight(
		aircraftSerialNumber: String?
	): AirMeshResult<Unit, ErrorInformation> {
		return getAirMeshFacade().stopFlight(aircraftSerialNumber)
	}

	/**
	 * Every public call goes through this check instead of using the nullable field directly.
	 */
	private fun getAirMeshFacade(): AirMeshFacade {
		// The facade that is returned is the one read at this moment, even if initialize later
		// swaps it.
		return airMeshFacade ?: throw AirMeshIllegalStateException("AirMesh SDK manager not initialized.")
	}

	/**
	 * Adds a listener for the current flight status.
	 *
	 * @param listener The listener to be added.
	 */
	override fun addFlightStatusListener(listener: FlightStatusListener) {
		// Listener registration is synchronous and throws AirMeshIllegalStateException before
		// initialize; nothing is queued for a facade created later.
		getAirMeshFacade().addFlightStatusListener(listener)
	}

	/**
	 * Removes a listener for the current flight status.
	 *
	 * @param listener The listener to be removed.
	 */
	override fun removeFlightStatusListener(listener: FlightStatusListener) {
		getAirMeshFacade().removeFlightStatusListener(listener)
	}

	/**
	 * Adds a listener for the cursor view update.
	 *
	 * @param listener The listener to be added.
	 */
	override fun addCursorViewUpdateListener(listener: CursorViewUpdateListener) {
		getAirMeshFacade().addCursorViewUpdateListener(listener)
	}

	/**
	 * Removes a listener for the cursor view update.
	 *
	 * @param listener The listener to be removed.
	 */
	override fun removeCursorViewUpdateListener(listener: CursorViewUpdateListener) {
		getAirMeshFacade().removeCursorViewUpdateListener(listener)
	}

	/**
	 * Updates the user location.
	 *
	 * @param latitude The latitude value of the user position.
	 * @param longitude The longitude value of the user position.
	 * @return The operation result of type AirMeshResult with Unit or ErrorInformation.
	 */
	override suspend fun updateUserLocation(
		latitude: Double,
		longitude: Double
	): AirMeshResult<Unit, ErrorInformation> {
		return getAirMeshFacade().updateUserLocation(latitude, longitude)
	}

	/**
	 * Starts a video stream session.
	 *
	 * @param token Token as returned by the validateToken method
	 * @param latitude Latitude value
	 * @param longitude Longitude value
	 * @param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun startVideoStream(
		token: String,
		latitude: Double,
		longitude: Double,
		aircraftSerialNumber: String
	): AirMeshResult<AirMeshRoomData, ErrorInformation> {
		return getAirMeshFacade().startVideoStream(
			token,
			latitude,
			longitude,
			aircraftSerialNumber
		)
	}

	/**
	 * Stops the video stream session.
	 *
	 * @param aircraftSerialNumber Unique serial number of the aircraft
	 */
	override suspend fun stopVideoStream(
		aircraftSerialNumber: String
	): AirMeshResult<Unit, ErrorInformation> {
		return getAirMeshFacade().stopVideoStream(aircraftSerialNumber)
	}
}
