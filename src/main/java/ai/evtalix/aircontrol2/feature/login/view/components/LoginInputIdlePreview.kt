package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun LoginInputIdlePreview() {
    val state = LoginState.NativeLogin.Idle(
        hostInfo = CognitoHostInfo(
            host = "",
            clientId = "",
            useSSL = false,
            userPoolId = "",
            reactNativeJson = "",
        ),
    )
    // Terms are unaccepted while their error is visible, so the preview shows the error case.
    val model = LoginModel(
        loginFieldRaw = "user@example.com",
        passwordFieldRaw = "1234",
        state = state,
        rememberMe = false,
        termsOfServiceAccepted = false,
        termsOfServiceErrorVisible = true,
    )

    // The biometric option is checked while biometrics are disabled. The callbacks are no-ops, so
    // typing never changes the fixed model.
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
