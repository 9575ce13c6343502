package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * Body of Cognito's SignUp call, with the same client-id default and keys as ConfirmSignUpBodyDto.
 */
data class CognitoRegisterBodyDto(
    @SerializedName("ClientId")
    val clientId: String = "YOUR_COGNITO_CLIENT_ID",
    @SerializedName("Username")
    val username: String,
    @SerializedName("Password")
    val password: String,
    @SerializedName("UserAttributes")
    val userAttributes: List<RegisterAttributesDto>,
    @SerializedName("ClientMetadata")
    val clientMetaData: CognitoClientMetadata = CognitoClientMetadata()
)
