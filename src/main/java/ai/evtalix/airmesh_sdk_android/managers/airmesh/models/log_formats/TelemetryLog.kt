/*
 * Pairs a Long timestamp and a log category with a payload of any type.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats

data class TelemetryLog(
    val timestamp: Long,
    val type: LogType,
    val data: Any
)
