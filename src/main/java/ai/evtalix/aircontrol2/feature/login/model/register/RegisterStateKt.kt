@file:JvmName("RegisterStateKt")

package ai.evtalix.aircontrol2.feature.login.model.register

// Builds a fresh state with both events reset to consumed.
fun RegisterState.update(
    inputModel: RegisterUserModel = this.inputModel,
    loading: Boolean = this.loading,
    showErrorValidations: Boolean = this.showErrorValidations,
) = RegisterState(
    inputModel = inputModel,
    loading = loading,
    showErrorValidations = showErrorValidations
)
