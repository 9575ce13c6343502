package ai.evtalix.aircontrol2.services.api.login

/**
 * The email whose sign-in provider is looked up.
 */
data class AuthorizationProviderBodyDto(
    val email: String
)
