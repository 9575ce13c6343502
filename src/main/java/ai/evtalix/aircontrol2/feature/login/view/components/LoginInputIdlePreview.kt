/*
 * Preview of LoginInput in the native-login idle state, with email and password filled in,
 * switch-profile shown, biometric hidden and focus requested on the password field.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun LoginInputIdlePreview() {
    // Idle needs Cognito host details; blank strings and isSSO false fill the required fields
    // without naming any real host.
    val state = LoginState.NativeLogin.Idle(
        cognitoInfo = CognitoHostInfo(
            host = "",
            clientId = "",
            isSSO = false,
            pool = "",
            idpHost = "",
        ),
    )
    val model = LoginModel(
        email = "user@example.com",
        password = "1234",
        state = state,
        unauthenticatedModeEnabled = false,
        isAndroid7 = false,
        biometricToggle = true,
    )

    // Every callback is a no-op, so typing or tapping in the preview leaves this model unchanged.
    LoginInput(
        loginModel = model,
        showSwitchProfile = true,
        showBiometric = false,
        focusPasswordField = true,
        onUpdateModel = { _ -> },
        onNext = {},
        onSwitchProfile = {},
        onForgotPassword = {},
    )
}
