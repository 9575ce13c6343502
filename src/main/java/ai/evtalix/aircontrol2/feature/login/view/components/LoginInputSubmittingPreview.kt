/*
 * Preview of LoginInput in the native-login submitting state, with an email entered but an empty
 * password.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun LoginInputSubmittingPreview() {
    // Submitting is referenced without constructor arguments, so unlike Idle it needs no
    // CognitoHostInfo.
    val model = LoginModel(
        email = "user@example.com",
        password = "",
        state = LoginState.NativeLogin.Submitting,
        unauthenticatedModeEnabled = false,
        isAndroid7 = false,
        biometricToggle = true,
    )

    // Flags and no-op callbacks match the idle preview, so the two previews differ only in state
    // and password.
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
