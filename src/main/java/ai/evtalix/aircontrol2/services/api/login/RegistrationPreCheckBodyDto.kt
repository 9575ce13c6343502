/*
 * Request body holding the single email a registration pre-check sends.
 */
package ai.evtalix.aircontrol2.services.api.login

data class RegistrationPreCheckBodyDto(
    val email: String
)
