package ai.evtalix.airmesh_sdk_android.utils

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCOTViewInput
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPolygon
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

object ShedHelper {
    /**
     * Flat-earth approximation: 1 m north is about 8.98e-6 degrees of latitude.
     */
    private fun metersToLatLngOffset(lat: Double, lng: Double, dx: Double, dy: Double): AirMeshPoint {
        // dx = East/West, dy = North/South
        val newLng =
            lng + Math.toDegrees(dx / (MathUtils.EARTH_RADIUS * cos(Math.toRadians(lat))))
        val newLat = lat + Math.toDegrees(dy / MathUtils.EARTH_RADIUS)
        return AirMeshPoint(newLat, newLng)
    }

    private fun rotateVector(v: Vector3, pitchDeg: Double, yawDeg: Double): Vector3 {
        // Gimbal Pitch: 0 is horizon, -90 is nadir. 
        // We need the rotation relative to the "Horizontal" vector (X axis).
        val pitchRad = -MathUtils.degToRad(pitchDeg + 90) // Convert to 0=Down
        // Negated so that yaw 90 swings the forward axis from +Y (north) to +X (east).
        val yawRad = MathUtils.degToRad(-yawDeg)

        // 1. Pitch Rotation
        val qPitch = Quaternion(cos(pitchRad / 2), sin(pitchRad / 2), 0.0, 0.0)
        // 2. Yaw Rotation
        val qYaw = Quaternion(cos(yawRad / 2), 0.0, 0.0, sin(yawRad / 2))

        // Pitch is applied first, then yaw about the vertical axis.
        return (qYaw * qPitch).normalize().rotate(v)
    }

    private fun intersectGround(altitude: Double, dir: Vector3): Vector3? {
        // Ray parallel to the ground never hits it
        if (dir.z == 0.0) return null
        // For example, with pitch -45 at 100 m the centre ray has z of 0.707, giving t of 141.4
        // and a point 100 m north.
        val t = altitude / dir.z
        // Negative t means the ray points above the horizon.
        if (t < 0.0) return null
        return Vector3(dir.x * t, dir.y * t, 0.0)
    }


    /**
     * Generates 4 coordinates of the FOV polygon on the ground
     */
    fun getFovCoordinates(airMeshCOTViewShed: AirMeshCOTViewInput): List<AirMeshPoint>? {
        try {
            if (!LocationUtils.isValidLatLng(
                    airMeshCOTViewShed.latitude,
                    airMeshCOTViewShed.longitude
                )
            ) {
                return null
            }


            // Generate 4 vectors (TL, TR, BR, BL)
            val halfHFov = MathUtils.degToRad(airMeshCOTViewShed.horizontalFOV) / 2.0
            // Corner rays sit at unit depth. For example, an 84° horizontal FOV gives dx = tan
            // 42°, about 0.900.
            val halfVFov = MathUtils.degToRad(airMeshCOTViewShed.verticalFOV) / 2.0

            val dx = tan(halfHFov)
            val dy = tan(halfVFov)

            val localVectors = listOf(
                Vector3(-dx, -dy, 1.0), Vector3(dx, -dy, 1.0),  // Top corners
                Vector3(dx, dy, 1.0), Vector3(-dx, dy, 1.0)   // Bottom corners
            )

            val groundPoints = localVectors.map { v ->
                val rotated = rotateVector(
                    v,
                    airMeshCOTViewShed.gimbalPitchDegrees,
                    airMeshCOTViewShed.gimbalYawDegrees
                )
                // If any single corner misses the ground, the throw is caught below and the whole
                // footprint becomes null.
                intersectGround(airMeshCOTViewShed.relativeAltitude, rotated)
                    ?: throw IllegalArgumentException("Intersection with ground failed")
            }

            // All corners are validated before any are returned, so a partial footprint is never
            // produced.
            val allCoordinatesValid = groundPoints.all { coord ->
                val geo =
                    metersToLatLngOffset(airMeshCOTViewShed.latitude, airMeshCOTViewShed.longitude, coord.x, coord.y)
                LocationUtils.isValidLatLng(
                    geo.latitude,
                    geo.longitude
                )
            }

            if (!allCoordinatesValid) return null

            return groundPoints.map {coord ->
                metersToLatLngOffset(airMeshCOTViewShed.latitude, airMeshCOTViewShed.longitude, coord.x, coord.y)
            }

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Takes a list of AirMeshPoints and returns a closed AirMeshPolygon.
     * The polygon is closed by appending the first coordinate to the end.
     * @param points The list of coordinates defining the shape.
     * @return An AirMeshPolygon if the input is valid, or null if the list is insufficient (e.g., < 3 points).
     */
    fun getPolygon(points: List<AirMeshPoint>?): AirMeshPolygon? {
        // A valid polygon requires at least 3 points to form a triangle/shape.
        if (points == null || points.size < 3) return null

        // Create a mutable copy to modify
        val closedPoints = points.toMutableList()

        // visual closure: add the start point to the end
        closedPoints.add(closedPoints.first())

        // Four FOV corners produce five coordinates.
        return AirMeshPolygon(points = closedPoints)
    }

}
