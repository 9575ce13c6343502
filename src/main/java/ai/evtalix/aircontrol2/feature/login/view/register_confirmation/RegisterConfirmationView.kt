/*
 * Shows the account verification screen, where the user enters a numeric code for the given email
 * and can submit it or ask for a new one. Screen state comes from the listener's confirmState flow
 * and is read on each recomposition. Edits, resend requests and submissions go back to the
 * listener. Navigation, error and toast events arrive in that state as one-shot events, and each
 * one is cleared through its consume call after it is handled. Submitting from the keyboard's Done
 * key and from the button both go through submitCode.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.LoginDefaults
import ai.evtalix.aircontrol2.feature.login.model.confirmation.ConfirmRegistrationState
import ai.evtalix.aircontrol2.feature.login.view.components.AuthScaffold
import ai.evtalix.aircontrol2.feature.login.view.components.LoginActionButton
import ai.evtalix.aircontrol2.feature.login.view.components.LoginInputContainer
import ai.evtalix.aircontrol2.feature.login.view.components.LoginTextButton
import ai.evtalix.aircontrol2.feature.login.view.components.LoginTextField
import ai.evtalix.aircontrol2.util.ext.createDialogNotification
import ai.evtalix.aircontrol2.util.ext.createToast

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect

@Composable
fun RegisterConfirmationView(
    email: String,
    registerViewListener: RegisterConfirmationListener,
    navigateToLogin: (errorMsg: String) -> Unit,
) {
    val context = LocalContext.current
    // The State holder itself, not just its value, is passed to submitCode, so the code is read at
    // the moment of submission.
    val state = registerViewListener.confirmState.collectAsState()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Calling consumeNavigateToLoginEvent clears the event in the listener's state, so a later
    // recomposition does not navigate again. The event's string payload is forwarded to
    // navigateToLogin.
    NavigationEventEffect(
        event = state.value.navigateToLoginEvent,
        onConsumed = { registerViewListener.consumeNavigateToLoginEvent() },
        action = { navigateToLogin(it) },
    )
    // The error event carries a string resource id. The id is resolved with context.getString
    // because stringResource can only be called from composable code, not inside this action.
    EventEffect(
        event = state.value.errorEvent,
        onConsumed = { registerViewListener.consumeDialogEvent() },
        action = {
            val errorTitle = context.getString(R.string.error)
            val errorDescription = context.getString(it)
            context.createDialogNotification(errorTitle, errorDescription)
        },
    )
    // Like the error event, the toast payload is a string resource id that is resolved before the
    // toast is shown.
    EventEffect(
        event = state.value.toastEvent,
        onConsumed = { registerViewListener.consumeToastEvent() },
        action = {
            val toastText = context.getString(it)
            context.createToast(toastText)
        },
    )
    AuthScaffold {
        LoginInputContainer(title = stringResource(R.string.verify_account)) {
            Text(
                text = stringResource(R.string.register_confirmation_code_desc),
                color = Color.White,
            )
            // The field is disabled while a request is loading, so the code cannot change during
            // verification.
            ConfirmationCodeField(
                code = state.value.verificationCode,
                enabled = !state.value.isLoading,
                onTextChange = { value ->
                    registerViewListener.updateVerificationCode(value)
                },
                actions = KeyboardActions(onDone = {
                    submitCode(
                        softwareKeyboardController = softwareKeyboardController,
                        focusManager = focusManager,
                        registerViewListener = registerViewListener,
                        email = email,
                        state = state,
                    )
                }),
                options = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Number,
                ),
            )
            LoginTextButton(
                text = stringResource(R.string.registration_resend_code),
                enabled = !state.value.isLoading,
                onClick = {
                    registerViewListener.resendCode(email)
                },
            )
            // The button is enabled only at the exact length. With a length of 6, "12345" keeps it
            // disabled and "123456" enables it.
            LoginActionButton(
                text = stringResource(R.string.submit),
                enabled = state.value.verificationCode.length == LoginDefaults.VERIFICATION_CODE_LENGTH,
                loading = state.value.isLoading,
                onClick = {
                    submitCode(
                        softwareKeyboardController = softwareKeyboardController,
                        focusManager = focusManager,
                        registerViewListener = registerViewListener,
                        email = email,
                        state = state,
                    )
                },
            )
        }
    }
}

/**
 * The Done key is not tied to the button's enabled state, so this function checks the length
 * again. The keyboard is hidden and focus cleared before that check, even when the code is
 * incomplete.
 */
private fun submitCode(
    softwareKeyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    registerViewListener: RegisterConfirmationListener,
    email: String,
    state: State<ConfirmRegistrationState>,
) {
    softwareKeyboardController?.hide()
    focusManager.clearFocus()
    if (state.value.verificationCode.length != LoginDefaults.VERIFICATION_CODE_LENGTH) return
    registerViewListener.verifyCode(email, state.value.verificationCode)
}

/**
 * Wraps LoginTextField and forwards an edit to onTextChange only when the new text is all digits
 * and no longer than the verification code length. A rejected edit is dropped in full, so the
 * field keeps showing the previous code. For example, pasting "12a4" or typing a seventh digit
 * leaves the code unchanged. Keyboard options and actions are passed through from the caller.
 */
@Composable
fun ConfirmationCodeField(
    code: String,
    enabled: Boolean,
    onTextChange: (String) -> Unit,
    focusRequester: FocusRequester = FocusRequester(),
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default
) {
    val label = stringResource(R.string.register_confirmation_code)
    LoginTextField(
        value = code,
        label = label,
        keyboardOptions = options,
        enabled = enabled,
        onValueChange = { value ->
            // Accept only input of at most six digits
            if (value.length <= LoginDefaults.VERIFICATION_CODE_LENGTH && value.all { it.isDigit() }) {
                onTextChange(value)
            }
        },
        keyboardActions = actions,
        focusRequester = focusRequester,
        leadingIcon = null,
    )
}

@Preview
@Composable
fun PreviewRegisterConfirmationView() {
    // The preview draws the screen from PreviewRegisterConfirmationListener's state, and its
    // navigateToLogin does nothing.
    val viewListener = PreviewRegisterConfirmationListener()
    RegisterConfirmationView(
        email = "user@mail.example",
        registerViewListener = viewListener,
        navigateToLogin = {},
    )
}
