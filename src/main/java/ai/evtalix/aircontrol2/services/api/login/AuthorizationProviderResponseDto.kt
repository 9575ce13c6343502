package ai.evtalix.aircontrol2.services.api.login

/**
 * data is null when the reply carries none.
 */
data class AuthorizationProviderResponseDto(
    val data: AuthorizationProviderDataDto?
)
