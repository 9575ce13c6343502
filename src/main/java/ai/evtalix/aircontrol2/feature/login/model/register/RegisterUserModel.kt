/*
 * Holds the registration form state: each input is paired with its current validation error,
 * alongside a per-rule checklist for the password.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

import ai.evtalix.aircontrol2.R

/**
 * The defaults give every field the required-field error and mark every password rule unfulfilled,
 * so a blank form never passes allValidFields.
 */
data class RegisterUserModel(
    val email: RegisterField<String> = RegisterField("", R.string.register_field_required),
    val firstName: RegisterField<String> = RegisterField("", R.string.register_field_required),
    val lastName: RegisterField<String> = RegisterField("", R.string.register_field_required),
    val password: RegisterField<String> = RegisterField("", R.string.register_field_required),
    val confirmPassword: RegisterField<String> = RegisterField("", R.string.register_field_required),
    val isTermsAccepted: RegisterField<Boolean> = RegisterField(false, R.string.register_field_required),

    val passwordRequirements: RegisterPasswordStatus = RegisterPasswordStatus(
        minLength = PasswordRequirement(false),
        requiresUppercase = PasswordRequirement(false),
        requiresLowercase = PasswordRequirement(false),
        requiresNumber = PasswordRequirement(false),
        requiresSpecialCharacter = PasswordRequirement(false)
    )
)
