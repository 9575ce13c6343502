/*
 * Holds fixed degree bounds as compile-time constants: gimbal pitch from -90 to 35, gimbal yaw
 * from 0 to 360, and field of view from 0 to 180.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

object AirMeshConstants {
    const val MAX_GIMBAL_PITCH_DEGREES = 35.0
    const val MIN_GIMBAL_PITCH_DEGREES = -90.0
    const val MIN_GIMBAL_YAW_DEGREES = 0.0
    const val MAX_GIMBAL_YAW_DEGREES = 360.0
    const val MAX_FOV_DEGREES = 180.0
    const val MIN_FOV_DEGREES = 0.0
}
