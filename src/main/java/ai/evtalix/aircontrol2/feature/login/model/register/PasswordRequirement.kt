/*
 * Holds whether one password rule is currently met.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

data class PasswordRequirement(
    val fulfilled: Boolean
)
