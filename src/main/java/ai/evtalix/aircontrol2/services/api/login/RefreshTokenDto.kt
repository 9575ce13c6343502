/*
 * Token payload read by Gson from snake_case keys; the id and access tokens are declared non-null,
 * while expiry and type may be absent.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

data class RefreshTokenDto(
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long?,
    @SerializedName("token_type")
    val tokenType: String?,
)
