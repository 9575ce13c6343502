/*
 * Renders the reset-password form: a confirmation code entry with a resend action, a read-only
 * email field, new and confirm password fields with requirement feedback, and a submit button. The
 * composable keeps no form values of its own. Each edit builds a new ResetPasswordState through
 * model.update and hands it to onStateUpdate, so the caller must pass that state back in as model
 * for the typed text to appear. The IME Next key moves focus from code to password to confirm
 * password. While model.isLoading is true, the code field, both password fields and the resend
 * button are disabled.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResetPasswordState
import ai.evtalix.aircontrol2.feature.login.model.reset_password.allValidFields
import ai.evtalix.aircontrol2.feature.login.model.reset_password.update
import ai.evtalix.aircontrol2.feature.login.view.register_confirmation.ConfirmationCodeField
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun ResetPasswordInput(
    email: String,
    model: ResetPasswordState,
    onStateUpdate: (ResetPasswordState) -> Unit,
    onResendCode: () -> Unit,
    onSubmit: () -> Unit
) {
    // Nullable, so hiding the keyboard on Done is skipped when no controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboardManager = LocalFocusManager.current

    // The three requesters are remembered so each field keeps the same requester across
    // recompositions. Only the password and confirm requesters are ever asked for focus here.
    val codeFocusRequester = remember {
        FocusRequester()
    }

    val passwordFocusRequester = remember {
        FocusRequester()
    }

    val confirmPasswordFocusRequester = remember {
        FocusRequester()
    }

    // Keyed on model, so allValidFields is recomputed whenever a model unequal to the previous one
    // arrives, which happens after every update.
    val allFieldsValid by remember(model) {
        mutableStateOf(model.allValidFields())
    }

    // Field errors are only shown once both password fields have input
    val isFormFilled by remember(model.password.value, model.confirmPassword.value) {
        // For example, password "abc" with an empty confirm gives false, so neither field is
        // marked isError even if its error is non-null.
        mutableStateOf(model.password.value.isNotEmpty() && model.confirmPassword.value.isNotEmpty())
    }

    Text(
        stringResource(R.string.register_confirmation_code_desc),
        color = Color.White
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each keystroke sends the whole code string as resetCode; the number keyboard's Next
        // jumps to the password field.
        ConfirmationCodeField(
            code = model.resetCode.value,
            enabled = model.isLoading.not(),
            onTextChange = { otp ->
                onStateUpdate(model.update(resetCode = otp))
            },
            focusRequester = codeFocusRequester,
            actions = KeyboardActions(
                onNext = {
                    passwordFocusRequester.requestFocus()
                }
            ),
            options = KeyboardOptions.Default.copy(
                keyboardType =
                KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

        LoginTextButton(
            stringResource(R.string.registration_resend_code),
            model.isLoading.not(),
            onResendCode
        )
    }

    // Shows the email only for context: it is always disabled and drops any input.
    LoginTextField(
        hint = "",
        value = email,
        enabled = false,
        onValueChange = {}
    )

    LoginTextField(
        value = model.password.value,
        errorMessage = model.password.error?.let { stringResource(it) },
        hint = stringResource(R.string.reset_password_forgot_password_label),
        onValueChange = { newPasswordValue ->
            onStateUpdate(model.update(password = newPasswordValue))
        },
        isPassword = true,
        focusRequester = passwordFocusRequester,
        keyboardActions = KeyboardActions(
            onNext = {
                confirmPasswordFocusRequester.requestFocus()
            }
        ),
        enabled = model.isLoading.not(),
        isError = isFormFilled && model.password.error != null,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        )
    )

    // The requirement checklist appears once the password has at least one character and
    // disappears again when it is cleared.
    if (model.password.value.isNotEmpty()) {
        PasswordValidationView(
            modifier = Modifier.padding(bottom = 8.dp),
            registerPasswordStatus = model.passwordRequirements
        )
    }

    // Done here only hides the keyboard and clears focus; it does not call onSubmit, so submitting
    // happens only through the button below.
    LoginTextField(
        value = model.confirmPassword.value,
        errorMessage = model.confirmPassword.error?.let { stringResource(it) },
        hint = stringResource(R.string.reset_password_confirm_new_password_label),
        onValueChange = { newConfirmPassword ->
            onStateUpdate(model.update(confirmPassword = newConfirmPassword))
        },
        isPassword = true,
        focusRequester = confirmPasswordFocusRequester,
        enabled = model.isLoading.not(),
        isError = isFormFilled && model.confirmPassword.error != null,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                keyboardManager.clearFocus()
            })
    )

    // The button stays disabled until every field passes validation. onSubmit takes no arguments,
    // so the caller submits using its own copy of the state.
    LoginActionButton(
        text = stringResource(R.string.reset_password),
        enabled = allFieldsValid,
        loading = model.isLoading,
        onClick = onSubmit
    )
}
