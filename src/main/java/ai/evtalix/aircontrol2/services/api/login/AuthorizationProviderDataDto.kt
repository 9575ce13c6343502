package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * The Cognito pool an email signs in with, and whether it goes through SSO.
 */
data class AuthorizationProviderDataDto(
    @SerializedName("sso_enabled")
    val ssoEnabled: Boolean,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("pool")
    val pool: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("idp_host")
    val idpHost: String,
)
