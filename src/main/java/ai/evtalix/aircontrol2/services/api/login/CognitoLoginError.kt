package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * Error reply of the Cognito API. type is the exception name, such as NotAuthorizedException.
 */
data class CognitoLoginError(
    @SerializedName("__type")
    val type: String?,
    @SerializedName("message")
    val message: String?,
)
