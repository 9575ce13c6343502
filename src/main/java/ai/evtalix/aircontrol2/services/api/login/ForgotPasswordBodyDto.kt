/*
 * Request body for a forgot-password call; unlike the other bodies here, clientId has no default
 * and every caller must supply it.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

data class ForgotPasswordBodyDto(
    @SerializedName("ClientId")
    val clientId: String,
    @SerializedName("Username")
    val username: String,
    @SerializedName("ClientMetadata")
    val clientMetaData: CognitoClientMetadata = CognitoClientMetadata()
)
