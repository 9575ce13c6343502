package ai.evtalix.airmesh_sdk_android.utils

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCOTViewInput
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import kotlin.math.cos
import kotlin.math.sin

/**
 * Projects the gimbal's line of sight onto flat ground at relative altitude zero and returns the
 * hit point as latitude/longitude.
 */
object COTHelper {

    /**
     * Converts yaw/pitch angles to a direction vector.
     */
    private fun getDirectionVector(yawDeg: Double, pitchDeg: Double): Vector3 {
        val yaw = MathUtils.degToRad(yawDeg)
        val pitch = MathUtils.degToRad(pitchDeg)

        // Frame is X east, Y up, Z north. Yaw 0 points north and yaw 90 east; negative pitch
        // points down. For example, yaw 90 and pitch -45 give (0.707, -0.707, 0).
        val x = cos(pitch) * sin(yaw)
        val y = sin(pitch)
        val z = cos(pitch) * cos(yaw)
        return Vector3(x, y, z)
    }

    /**
     * Computes the intersection point on a flat ground plane.
     */
    private fun intersectRayWithGround(origin: Vector3, direction: Vector3, groundAlt: Double): Vector3? {
        if (direction.y == 0.0) return null // Ray is parallel to the ground

        // For example, at 100 m with pitch -45 and yaw 0, direction.y is -0.707, so t is about
        // 141.4 and the hit lands 100 m north.
        val t = (groundAlt - origin.y) / direction.y
        // Negative t happens when the camera looks above the horizon.
        if (t < 0.0) return null // Intersection is "behind" the camera

        return Vector3(
            origin.x + t * direction.x,
            origin.y + t * direction.y,
            origin.z + t * direction.z
        )
    }

    /**
     * Helper to convert East/North offsets back into Geo coordinates.
     */
    private fun enuToLatLng(baseLat: Double, baseLon: Double, east: Double, north: Double): AirMeshPoint {
        // Flat-earth offset that is accurate for short distances. Near the poles cos(lat)
        // approaches 0, so dLon blows up and the result fails the check below.
        val dLon = east / (MathUtils.EARTH_RADIUS * cos(MathUtils.degToRad(baseLat)))
        val dLat = north / MathUtils.EARTH_RADIUS

        val newLat = baseLat + MathUtils.radToDeg(dLat)
        val newLon = baseLon + MathUtils.radToDeg(dLon)
        return AirMeshPoint(newLat, newLon)
    }

    /** 
     * Compute the center point as COT coordinates
     */
    fun computeCameraCenter(airMeshCOTViewShed: AirMeshCOTViewInput): AirMeshPoint? {
        // Any exception during the math yields null instead of propagating.
        try {
            if (!LocationUtils.isValidLatLng(
                    airMeshCOTViewShed.latitude,
                    airMeshCOTViewShed.longitude
                )
            ) {
                return null
            }

            // The camera is at Y = relative altitude, X/Z = 0
            val cameraOrigin = Vector3(0.0, airMeshCOTViewShed.relativeAltitude, 0.0)
            val direction = getDirectionVector(
                airMeshCOTViewShed.gimbalYawDegrees,
                airMeshCOTViewShed.gimbalPitchDegrees
            )

            val hit =
                intersectRayWithGround(cameraOrigin, direction, 0.0) // 0.0 is the ground altitude

            if (hit != null) {
                val centerGeo =
                    enuToLatLng(airMeshCOTViewShed.latitude, airMeshCOTViewShed.longitude, hit.x, hit.z)
                if (LocationUtils.isValidLatLng(
                        centerGeo.latitude,
                        centerGeo.longitude
                    )
                ) return centerGeo
            }

            return null
        } catch (e: Exception) {
            return null
        }
    }

}
