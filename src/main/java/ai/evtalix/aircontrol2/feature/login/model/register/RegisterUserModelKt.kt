/*
 * Extension functions drive the registration form. update rebuilds the whole model by revalidating
 * every field, allValidFields gates submission on those results, and toRegisterUserBody maps the
 * state into the request body. The model is immutable, so callers must keep the model that update
 * returns after each input change.
 */
@file:JvmName("RegisterUserModelKt")

package ai.evtalix.aircontrol2.feature.login.model.register

import ai.evtalix.aircontrol2.feature.login.view.register.RegisterInputSanitizer

/**
 * Any argument left out keeps its current value, but validation still reruns on all fields, so
 * changing one input can change other fields' errors.
 */
fun RegisterUserModel.update(
    email: String = this.email.value,
    firstName: String = this.firstName.value,
    lastName: String = this.lastName.value,
    password: String = this.password.value,
    confirmPassword: String = this.confirmPassword.value,
    isTermsAccepted: Boolean = this.isTermsAccepted.value,
) : RegisterUserModel {
    // confirmPassword is checked against the new password, so editing only the password can raise
    // or clear the mismatch error.
    return RegisterUserModel(
        email = RegisterField(
            email,
            RegisterInputSanitizer.validateEmail(email)
        ),
        firstName = RegisterField(
            firstName,
            RegisterInputSanitizer.validateFirstName(firstName)
        ),
        lastName = RegisterField(
            lastName,
            RegisterInputSanitizer.validateLastName(lastName)
        ),
        password = RegisterField(
            password,
            RegisterInputSanitizer.validatePassword(password)
        ),
        confirmPassword = RegisterField(
            confirmPassword,
            RegisterInputSanitizer.validateConfirmPassword(password, confirmPassword)
        ),
        isTermsAccepted = RegisterField(
            isTermsAccepted,
            RegisterInputSanitizer.validateTermsAccepted(isTermsAccepted)
        ),

        passwordRequirements = RegisterInputSanitizer.validatePasswordRequirements(password)
    )
}
 fun RegisterUserModel.allValidFields(): Boolean {
    // True only when all five password rules are fulfilled and all six fields have a null error.
    // On a default model this is false.
    return passwordRequirements.requiresNumber.fulfilled &&
            passwordRequirements.requiresUppercase.fulfilled &&
            passwordRequirements.requiresLowercase.fulfilled &&
            passwordRequirements.requiresSpecialCharacter.fulfilled &&
            passwordRequirements.minLength.fulfilled &&
            email.error == null &&
            firstName.error == null &&
            lastName.error == null &&
            password.error == null &&
            confirmPassword.error == null &&
            isTermsAccepted.error == null
}
/**
 * Email and names are trimmed, but the password is passed unchanged, so any leading or trailing
 * spaces stay part of it.
 */
fun RegisterUserModel.toRegisterUserBody() = RegisterUserBody(
    email = this.email.value.trim(),
    password = this.password.value,
    firstName = this.firstName.value.trim(),
    lastName = this.lastName.value.trim()
)
