/*
 * Logout request body; Gson sends the refresh token under the snake_case key refresh_token.
 */
package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

data class LogoutBody(
    @SerializedName("refresh_token")
    val refreshToken: String,
)
