/*
 * Request body sending a user id and a list of flight log strings to be checked.
 */
package ai.evtalix.aircontrol2.services.api.log_detection

import com.google.gson.annotations.SerializedName

data class LogDetectionBodyDto(
    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("flight_logs")
    val flightLogs: List<String>
)
