/*
 * Immutable screen state for resetting a password: a loading flag, one-shot error and
 * navigate-to-login events, the code and two password fields, and per-rule password checks. Every
 * field starts empty and already carries the required-field error, and every requirement starts
 * unfulfilled, so a fresh state never counts as valid.
 */
package ai.evtalix.aircontrol2.feature.login.model.reset_password

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.register.PasswordRequirement
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterField
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterPasswordStatus

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class ResetPasswordState(
    val isLoading: Boolean = false,
    val errorEvent: StateEventWithContent<String> = consumed(),
    val navigateToLoginEvent: StateEvent = consumed,
    val resetCode: RegisterField<String> = RegisterField(
        value = "",
        error = R.string.register_field_required
    ),
    val password: RegisterField<String> = RegisterField(
        value = "",
        error = R.string.register_field_required
    ),
    val confirmPassword: RegisterField<String> = RegisterField(
        value = "",
        error = R.string.register_field_required
    ),
    val passwordRequirements: RegisterPasswordStatus = RegisterPasswordStatus(
        requiresSpecialCharacter = PasswordRequirement(false),
        requiresNumber = PasswordRequirement(false),
        requiresLowercase = PasswordRequirement(false),
        requiresUppercase = PasswordRequirement(false),
        minLength = PasswordRequirement(false)
    )
)
