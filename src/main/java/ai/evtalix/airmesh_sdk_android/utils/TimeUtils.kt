/*
 * Returns the current wall-clock time in epoch milliseconds.
 */
package ai.evtalix.airmesh_sdk_android.utils

object TimeUtils {
    fun currentTime() = System.currentTimeMillis()
}
