/*
 * Checks whether two coordinates lie farther apart than a threshold in meters, using haversine
 * distance, and whether a delay has elapsed since a last-sent time.
 */
package ai.evtalix.airmesh_sdk_android.managers.location

import ai.evtalix.airmesh_sdk_android.utils.LocationUtils
import kotlin.math.roundToInt

object LocationHelper {
    fun distanceGreaterThresholdCheck(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
        threshold: Int
    ): Boolean {
        // Rounds first, so 10.4 m against a threshold of 10 returns false.
        return getDistance(lat1, lon1, lat2, lon2).roundToInt() > threshold
    }

    private fun getDistance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Double {
        val result = LocationUtils.haversine(lat1, lon1, lat2, lon2)

        return LocationUtils.kilometersToMeters(result)
    }

    fun shouldSendImmediately(
        currentTime: Long,
        lastSentAt: Long,
        locationDelay: Long,
    ): Pair<Boolean, Long> {
        val elapsedTime = currentTime - lastSentAt
        // The second value is the time left: lastSentAt 1000, currentTime 1500 and delay 2000 give
        // (false, 500).
        return Pair(elapsedTime >= locationDelay, locationDelay - elapsedTime)
    }
}
