package ai.evtalix.aircontrol2.feature.login.model.login

/**
 * Client view of export authorization provider.
 */
data class AuthorizationProviderData(
    val ssoEnabled: Boolean,
    /** Always required */
    val clientId: String,
    /** Always required */
    val pool: String,
    /** SSO provider host */
    val host: String,
    /** Provider specific idp host */
    val idpHost: String,
)
