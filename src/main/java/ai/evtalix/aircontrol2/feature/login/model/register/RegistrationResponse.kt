/*
 * Closed hierarchy of registration outcomes: a success carrying the email, or an error from either
 * the registration step or an earlier pre-check.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

sealed class RegistrationResponse{
    data class RegistrationSuccess(val email: String): RegistrationResponse()
    sealed class RegistrationError: RegistrationResponse(){
        data object CodeDeliveryFailure: RegistrationError()
        data object UsernameExists: RegistrationError()
        data object UnknownError: RegistrationError()
    }

    sealed class PreCheckError: RegistrationResponse(){
        data object Unknown: PreCheckError()
        /**
         * Blocked is the only pre-check case that carries data, the email domain.
         */
        data class Blocked(val emailDomain: String): PreCheckError()
        data object Banned: PreCheckError()
        data object InvalidEmail: PreCheckError()
    }

}
