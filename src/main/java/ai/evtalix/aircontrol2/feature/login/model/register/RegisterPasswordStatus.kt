/*
 * Groups five PasswordRequirement flags, one per password rule, each reporting only whether it is
 * fulfilled.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

data class RegisterPasswordStatus(
    val minLength: PasswordRequirement,
    val requiresNumber: PasswordRequirement,
    val requiresUppercase: PasswordRequirement,
    val requiresLowercase: PasswordRequirement,
    val requiresSpecialCharacter: PasswordRequirement,
)
