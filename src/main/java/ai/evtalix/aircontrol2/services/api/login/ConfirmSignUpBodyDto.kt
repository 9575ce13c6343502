/*
 * Request body for confirming a sign-up with a code; Gson writes each field under the PascalCase
 * key in its annotation, so the Kotlin property names can change freely.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

data class ConfirmSignUpBodyDto(
    @SerializedName("ClientId")
    val clientId: String = "YOUR_COGNITO_CLIENT_ID",
    @SerializedName("ConfirmationCode")
    val confirmationCode: String,
    @SerializedName("Username")
    val username: String,
    @SerializedName("ForceAliasCreation")
    val forceAliasCreation: Boolean = true,
    @SerializedName("ClientMetadata")
    val clientMetaData: CognitoClientMetadata = CognitoClientMetadata()
)
