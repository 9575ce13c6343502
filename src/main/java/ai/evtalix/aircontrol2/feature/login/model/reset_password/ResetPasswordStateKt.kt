/*
 * Extension functions that rebuild and judge ResetPasswordState: update copies the state and
 * reruns every validator on the raw strings, and allValidFields reads those results, so field
 * changes must go through update for the check to see them.
 */
@file:JvmName("ResetPasswordStateKt")

package ai.evtalix.aircontrol2.feature.login.model.reset_password

import ai.evtalix.aircontrol2.feature.login.model.register.RegisterField
import ai.evtalix.aircontrol2.feature.login.view.register.RegisterInputSanitizer

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent

fun ResetPasswordState.update(
    isLoading: Boolean = this.isLoading,
    resetCode: String = this.resetCode.value,
    password: String = this.password.value,
    confirmPassword: String = this.confirmPassword.value,
    errorEvent: StateEventWithContent<String> = this.errorEvent,
    navigateToLoginEvent: StateEvent = this.navigateToLoginEvent,
): ResetPasswordState {
    // All three fields are revalidated on every call, and confirmPassword is checked against the
    // new password, so editing only the password can change the confirmation's error.
    return copy(
        isLoading = isLoading,
        errorEvent = errorEvent,
        navigateToLoginEvent = navigateToLoginEvent,
        resetCode = RegisterField(resetCode, RegisterInputSanitizer.validateCode(resetCode)),
        password = RegisterField(password, RegisterInputSanitizer.validatePassword(password)),
        confirmPassword = RegisterField(confirmPassword, RegisterInputSanitizer.validateConfirmPassword(password, confirmPassword)),
        passwordRequirements = RegisterInputSanitizer.validatePasswordRequirements(password)
    )
}

fun ResetPasswordState.allValidFields(): Boolean {
    // True only when all five rules pass and no field has an error; on a default state it is
    // false.
    return passwordRequirements.requiresNumber.fulfilled
            && passwordRequirements.requiresUppercase.fulfilled
            && passwordRequirements.requiresLowercase.fulfilled
            && passwordRequirements.requiresSpecialCharacter.fulfilled
            && passwordRequirements.minLength.fulfilled
            && resetCode.error == null
            && password.error == null
            && confirmPassword.error == null
}
