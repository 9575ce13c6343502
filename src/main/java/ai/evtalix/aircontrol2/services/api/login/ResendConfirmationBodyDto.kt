/*
 * Body for resending a confirmation code; clientId and metadata have defaults, so callers need
 * only pass the username.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

data class ResendConfirmationBodyDto(
    @SerializedName("ClientId")
    val clientId: String = "YOUR_COGNITO_CLIENT_ID",
    @SerializedName("Username")
    val username: String,
    @SerializedName("ClientMetadata")
    val clientMetaData: CognitoClientMetadata = CognitoClientMetadata()
)
