/*
 * Holds one flight's summary, with most fields nullable, and converts it to a LogEntity.
 * Construction derives duration from the start and end times. toLogEntity then requires six core
 * values to be present and copies the rest through unchanged; if any core value is missing it logs
 * them and returns null.
 */
package ai.evtalix.aircontrol2.feature.log.model

import ai.evtalix.aircontrol2.feature.log.room.LogEntity

import android.util.Log

class FlightResult(
    val id: String?,
    val droneName: String?,
    val startTime: Long?,
    val endTime: Long?,
    val distanceTraveled: Double?,
    val photoCaptures: Int,
    val videoCaptures: Int,
    val maxAltitude: Double?,
    val userId: Int?,
    val accountId: Int?,
    val flightSessionId: String?,
    val telemetryPath: String?,
    val equipmentPath: String?,
    val basePath: String?,
    val djiFlightLogPath: String?,
    val startLatitude: Double?,
    val startLongitude: Double?,
) {

    /**
     * Stays null unless init sees both start and end times.
     */
    var duration: Long? = null

    companion object {
        private const val TAG = "FlightResult"
    }
    init {
        if(endTime != null && startTime != null) {
            // Example: start 1000 and end 61000 give 60000, in the unit both times share; a
            // negative result is kept if end precedes start.
            duration = endTime - startTime
        }
    }

    fun toLogEntity(): LogEntity? {
        // Capture counts are never null, and the ids, paths and coordinates may stay null.
        // maxAltitude is truncated by toInt, so 12.9 is stored as 12.
        if (startTime != null && duration != null && distanceTraveled != null && maxAltitude != null && id != null && droneName != null) {
            return LogEntity(
                id = id,
                startDate = startTime,
                duration = duration ?: 0,
                droneName = droneName,
                distance = distanceTraveled,
                videoCaptures = videoCaptures,
                photoCaptures = photoCaptures,
                maxAltitude = maxAltitude.toInt(),
                accountId = accountId,
                userId = userId,
                sessionId = flightSessionId,
                equipmentPath = equipmentPath,
                telemetryPath = telemetryPath,
                djiFlightLogPath = djiFlightLogPath,
                basePath = basePath,
                startLocationLatitude = startLatitude,
                startLocationLongitude = startLongitude
            )
        } else {
            // Lists every checked field, so the null one can be found.
            Log.d(
                TAG,
                "toLogEntity: A value was null: id: $id, start: $startTime, distance: $distanceTraveled, duration: $duration, droneName: $droneName, maxAltitude: $maxAltitude"
            )
            return null
        }
    }
}
