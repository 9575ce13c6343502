package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogInfo

/**
 * Session flight data
 */
data class AirMeshSessionFlight(
    val token: String,
    val accountId: Int?,
    val userId: Int?,
    val aircraftSerialNumber: String,
    val logInfo: LogInfo,
    val startTime: Long,
    val hasLoggedAircraft: Boolean = false,
    val hasLoggedDevice: Boolean = false,
)
