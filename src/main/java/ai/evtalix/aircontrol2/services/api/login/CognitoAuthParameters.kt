package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * AuthParameters of a USER_PASSWORD_AUTH sign-in.
 */
data class CognitoAuthParameters(
    @SerializedName("USERNAME")
    val username: String,
    @SerializedName("PASSWORD")
    val password: String,
)
