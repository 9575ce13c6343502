/*
 * Possible outcomes of a registration pre-check. Only Blocked carries data: the blocked email
 * domain.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

sealed class RegistrationPreCheckStatus {
    data object Success : RegistrationPreCheckStatus()
    data class Blocked(val emailDomain: String) : RegistrationPreCheckStatus()
    data object InvalidEmail : RegistrationPreCheckStatus()
    data object Banned : RegistrationPreCheckStatus()
    data object Unknown : RegistrationPreCheckStatus()
}
