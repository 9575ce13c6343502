/*
 * Preview of RegisterInput with errors switched on and input enabled.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.feature.login.model.register.RegisterField
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun RegisterInputConfirmPasswordPreview() {
    // Only confirmPassword is given a value; every other field keeps RegisterUserModel's default,
    // and RegisterField wraps the raw text.
    val model = RegisterUserModel(
        confirmPassword = RegisterField("password"),
    )

    RegisterInput(
        registerInputModel = model,
        showErrors = true,
        enabled = true,
        onRegisterInputChanged = { _ -> },
    )
}
