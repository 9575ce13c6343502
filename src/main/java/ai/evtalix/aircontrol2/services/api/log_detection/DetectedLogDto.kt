/*
 * Detection result for one log; both fields are nullable, so either may be absent.
 */
package ai.evtalix.aircontrol2.services.api.log_detection

import com.google.gson.annotations.SerializedName

data class DetectedLogDto(
    val status: DuplicateLogTypeDto?,
    @SerializedName("user_identifier")
    val userIdentifier: String?
)
