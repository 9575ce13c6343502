/*
 * Closed set of registration outcomes: Success carries an email, Error a message.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

sealed class RegisterUserEvent {
    data class Success(
        val email: String
    ) : RegisterUserEvent()

    data class Error(
        val message: String
    ) : RegisterUserEvent()
}
