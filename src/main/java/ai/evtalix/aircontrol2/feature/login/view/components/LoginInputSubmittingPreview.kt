package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun LoginInputSubmittingPreview() {
    // This shows a Submitting state with an empty password. The model is built inline without
    // remember, so every recomposition renders this same frozen state.
    val model = LoginModel(
        loginFieldRaw = "user@example.com",
        passwordFieldRaw = "",
        state = LoginState.NativeLogin.Submitting,
        rememberMe = false,
        termsOfServiceAccepted = false,
        termsOfServiceErrorVisible = true,
    )

    LoginInput(
        model = model,
        visible = true,
        biometricEnabled = false,
        biometricChecked = true,
        onLoginFieldRawChanged = { _ -> },
        onPasswordFieldRawChanged = {},
        onRememberMeCheckedChanged = {},
        onBiometricLoginCheckedChanged = {},
    )
}
