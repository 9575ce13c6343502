/*
 * Response mapping each flight log string key to its detection result.
 */
package ai.evtalix.aircontrol2.services.api.log_detection

import com.google.gson.annotations.SerializedName

data class LogDetectionResponseDto(
    @SerializedName("flight_logs")
    val flightLogs: Map<String, DetectedLogDto>
)
