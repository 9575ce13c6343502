/*
 * Holds a password reset confirmation request body that Gson serializes under capitalized keys.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * ClientMetadata defaults to a freshly constructed CognitoClientMetadata when not passed.
 */
data class ResetPasswordBodyDto(
    @SerializedName("ClientId") val clientId: String,
    @SerializedName("ConfirmationCode") val confirmationCode: String,
    @SerializedName("Username") val username: String,
    @SerializedName("Password") val password: String,
    @SerializedName("ClientMetadata") val clientMetaData: CognitoClientMetadata = CognitoClientMetadata()
)
