package ai.evtalix.airmesh_sdk_android.utils

/**
 * A 3D vector or point; the helpers use it in local east/north/up or camera frames.
 */
data class Vector3(val x: Double, val y: Double, val z: Double)
