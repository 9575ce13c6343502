package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * Body of Cognito's InitiateAuth call, signing in with user name and password.
 */
data class CognitoLoginBody(
    @SerializedName("AuthFlow")
    val authFlow: String = "USER_PASSWORD_AUTH",
    @SerializedName("ClientId")
    val clientId: String,
    @SerializedName("AuthParameters")
    val authParameters: CognitoAuthParameters,
)
