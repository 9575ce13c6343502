/*
 * Represents a quaternion with a Hamilton product and vector rotation, meant to be composed,
 * normalized, then applied.
 */
package ai.evtalix.airmesh_sdk_android.utils

import kotlin.math.sqrt

data class Quaternion(val w: Double, val x: Double, val y: Double, val z: Double) {
    fun normalize(): Quaternion {
        val mag = sqrt(w * w + x * x + y * y + z * z)
        return Quaternion(w / mag, x / mag, y / mag, z / mag)
    }

    operator fun times(q: Quaternion): Quaternion {
        return Quaternion(
            w * q.w - x * q.x - y * q.y - z * q.z,
            w * q.x + x * q.w + y * q.z - z * q.y,
            w * q.y - x * q.z + y * q.w + z * q.x,
            w * q.z + x * q.y - y * q.x + z * q.w
        )
    }

    fun rotate(v: Vector3): Vector3 {
        val self = this
        val qv = Quaternion(0.0, v.x, v.y, v.z)
        // Computes q·v·q* using the conjugate, which is a pure rotation only when q is unit
        // length, so normalize first.
        val qvRes = self * qv * Quaternion(self.w, -self.x, -self.y, -self.z)
        return Vector3(qvRes.x, qvRes.y, qvRes.z)
    }
}
