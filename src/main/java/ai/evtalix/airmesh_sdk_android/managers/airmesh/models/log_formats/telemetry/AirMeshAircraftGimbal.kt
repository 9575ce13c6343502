/*
 * Holds a gimbal pitch and yaw and rejects any out-of-range angle when it is constructed.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshAircraftGimbal(
    val gimbalPitchDegrees: Double,
    val gimbalYawDegrees: Double
) {
    init {
        if (gimbalPitchDegrees < -90.0 || gimbalPitchDegrees > 35.0) {
            throw IllegalArgumentException("Gimbal pitch angle must be between [-90.0, 35.0] degrees.")
        }
        // Negated comparisons so that NaN is rejected as well
        if (!(gimbalYawDegrees >= 0.0) || !(gimbalYawDegrees < 360.0)) {
            // A yaw of exactly 360.0 fails here, so callers must wrap it to 0.0 before building
            // the object.
            throw IllegalArgumentException("Gimbal yaw angle must be between [0.0, 360.0) degrees.")
        }
    }
}
