/*
 * Gson fills this from the PascalCase keys of Cognito's reply; the three tokens sit one level
 * down, under AuthenticationResult.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * Reply of a successful InitiateAuth call.
 */
data class CognitoLoginResponse(
    @SerializedName("AuthenticationResult")
    val authenticationResult: AuthenticationResult,
) {
    /**
     * Gson sets fields by reflection, so a missing token key leaves null here even though the
     * Kotlin types are non-null.
     */
    data class AuthenticationResult(
        @SerializedName("IdToken")
        val idToken: String,
        @SerializedName("AccessToken")
        val accessToken: String,
        @SerializedName("RefreshToken")
        val refreshToken: String,
    )
}
