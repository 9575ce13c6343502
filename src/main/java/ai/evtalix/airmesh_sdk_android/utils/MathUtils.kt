/*
 * Holds the Earth radius used for metre-to-degree offsets, plus angle conversion helpers.
 */
package ai.evtalix.airmesh_sdk_android.utils

object MathUtils {
    const val EARTH_RADIUS = 6378137.0 // Earth radius in meters

    fun degToRad(deg: Double) = Math.toRadians(deg)
    fun radToDeg(rad: Double) = Math.toDegrees(rad)
}
