/*
 * Groups the four string fields describing a user to register.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

data class RegisterUserBody(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
)
