package ai.evtalix.airmesh_sdk_android.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtils {

    /**
     * Calculates the distance between two coordinates using the Haversine formula.
     * @return Distance in Kilometers.
     */
    fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Mean radius in km, unlike the equatorial MathUtils.EARTH_RADIUS in metres used for
        // offsets. One degree of latitude comes out near 111.19 km.
        val r = 6371 // Radius of the earth in km
        val latDiff = Math.toRadians(lat2 - lat1)
        val lonDiff = Math.toRadians(lon2 - lon1)
        
        val a = sin(latDiff / 2) * sin(latDiff / 2) +
                sin(lonDiff / 2) * sin(lonDiff / 2) *
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
                
        // The atan2 form stays accurate for very short distances.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return r * c
    }

    /**
     * Validates if the provided latitude and longitude are within standard bounds.
     * @return true if coordinates are valid, finite, and non-NaN. False otherwise.
     */
    fun isValidLatLng(latitude: Double?, longitude: Double?): Boolean {
        // Non-finite values are rejected first because NaN fails every comparison and would slip
        // past the range checks.
        if (latitude == null || longitude == null) return false
        
        // Check for NaN or Infinite values
        if (latitude.isNaN() || longitude.isNaN() || latitude.isInfinite() || longitude.isInfinite()) return false
        
        // Check geographic bounds
        if (latitude < -90.0 || latitude > 90.0) return false
        // Bounds are inclusive, so ±90 and ±180 pass.
        if (longitude < -180.0 || longitude > 180.0) return false
        
        return true
    }

    fun kilometersToMeters(distance: Double): Double {
        return distance * 1000
    }
}
