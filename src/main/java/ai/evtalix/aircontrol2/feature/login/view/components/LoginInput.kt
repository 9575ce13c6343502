/*
 * Renders the login form from a LoginModel and sends every edit back through onUpdateModel instead
 * of holding the typed text itself, so the caller must pass the updated model back in before input
 * appears. LoginInput derives the loading flag, button enablement, button label and keyboard
 * behaviour from the model's LoginState. It shows the password field and the extra actions row
 * only in native login, and it routes submit, IME and toggle events to the caller's callbacks. The
 * remaining composables are the pieces it lays out, and the two previews render it in native and
 * initial states.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no input state of its own beyond remembered derived values and focus requesters;
 * showSwitchProfile adds the divider and the switch-profile button below the main action.
 */
@Composable
fun LoginInput(
    loginModel: LoginModel,
    showBiometric: Boolean,
    focusPasswordField: Boolean,
    showSwitchProfile: Boolean,
    onUpdateModel: (LoginModel) -> Unit,
    onNext: () -> Unit,
    onSwitchProfile: () -> Unit,
    onForgotPassword: () -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Keyed on the state alone because loading does not depend on the field contents; the when has
    // no else branch, so a new LoginState subtype must be mapped here before this compiles.
    val isLoading by remember(loginModel.state) {
        mutableStateOf(
            when (loginModel.state) {
                is LoginState.Idle -> false
                is LoginState.NativeLogin.Idle -> false
                is LoginState.NativeLogin.Submitting -> true
                is LoginState.SSOLogin.Checking -> true
            }
        )
    }

    // Keyed on the whole model because the emptiness of email and password matters. For example,
    // NativeLogin.Idle with email "a" and password "" gives false, and typing one password
    // character produces a new model that gives true.
    val isButtonEnabled by remember(loginModel) {
        mutableStateOf(
            when (loginModel.state) {
                is LoginState.Idle -> loginModel.email.isNotEmpty()
                is LoginState.NativeLogin.Idle -> loginModel.email.isNotEmpty() && loginModel.password.isNotEmpty()
                is LoginState.NativeLogin.Submitting -> false
                is LoginState.SSOLogin.Checking -> false
            }
        )
    }

    // Uses context.getString because the calculation lambda of remember cannot call composables
    // such as stringResource; each busy state keeps the label of the state it came from, although
    // the spinner hides the label anyway.
    val text by remember(loginModel) {
        mutableStateOf(
            when (loginModel.state) {
                is LoginState.Idle -> context.getString(R.string.next)
                is LoginState.NativeLogin.Idle -> context.getString(R.string.submit)
                is LoginState.NativeLogin.Submitting -> context.getString(R.string.submit)
                is LoginState.SSOLogin.Checking -> context.getString(R.string.next)
            }
        )
    }

    // The email field moves on to the password field during native login, otherwise it finishes input.
    val keyboardOptions by remember(loginModel.state) {
        mutableStateOf(
            KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email).run {
                // The receiver of run is the email keyboard configuration, so each branch only
                // swaps the IME action; matching the NativeLogin parent type covers both its idle
                // and submitting states.
                when (loginModel.state) {
                    is LoginState.NativeLogin -> copy(imeAction = ImeAction.Next)
                    else -> copy(imeAction = ImeAction.Done)
                }
            }
        )
    }

    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }

    // Runs on first composition and whenever the flag's value changes, not on every recomposition,
    // so a flag that stays true requests focus once; a change to false does nothing.
    LaunchedEffect(focusPasswordField) {
        if (focusPasswordField) {
            passwordFocusRequester.requestFocus()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Disabled while loading, so the email cannot change during submission or SSO checking;
        // each keystroke is sent as a copied model.
        LoginTextField(
            label = stringResource(R.string.enter_your_email_or_domain),
            value = loginModel.email,
            enabled = !isLoading,
            onValueChange = { onUpdateModel(loginModel.copy(email = it)) },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = {
                    if (loginModel.email.isNotEmpty()) onNext()
                    else {
                        // An empty email on Done only dismisses the keyboard and drops focus,
                        // while a non-empty one submits like the main button. Only the handler for
                        // the current IME action fires, so the onNext handler is used only in
                        // native login.
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                },
                onNext = {
                    passwordFocusRequester.requestFocus()
                }
            ),
            focusRequester = emailFocusRequester,
        )

        // Composed in both native states, and during Submitting it stays visible but disabled.
        if (loginModel.state is LoginState.NativeLogin) {
            LoginTextField(
                label = stringResource(R.string.lbl_password),
                value = loginModel.password,
                enabled = !isLoading,
                onValueChange = { onUpdateModel(loginModel.copy(password = it)) },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onNext()
                    }
                ),
                focusRequester = passwordFocusRequester,
                isPassword = true,
            )
        }

        // The row has content only in native login; flipping the biometric switch writes the new
        // value into biometricToggle.
        ExtraActions(
            isNativeLogin = loginModel.state is LoginState.NativeLogin,
            isAndroid7 = loginModel.isAndroid7,
            biometricEnabled = loginModel.biometricToggle,
            showBiometric = showBiometric,
            onForgotPassword = onForgotPassword,
            onToggleBiometrics = { onUpdateModel(loginModel.copy(biometricToggle = it)) }
        )

        // Shares onNext with the email Done key, so both follow one submit path.
        LoginActionButton(
            text = text,
            enabled = isButtonEnabled,
            loading = isLoading,
            onClick = onNext
        )

        // The switch-profile button gets enabled and loading from the same flag, so while loading
        // it is just disabled and shows no spinner.
        if (showSwitchProfile) {
            OrDivider()
            SwitchProfileButton(
                text = stringResource(R.string.switch_profiles),
                enabled = !isLoading,
                loading = isLoading,
                onClick = onSwitchProfile,
            )
        }
    }
}

/**
 * Places at most two items at the row's opposite ends. Zero-size Spacers fill an empty slot, so
 * under SpaceBetween the biometric toggle stays at the right end even when the forgot-password
 * link is absent.
 */
@Composable
fun ExtraActions(
    isNativeLogin: Boolean,

    isAndroid7: Boolean,
    biometricEnabled: Boolean,
    showBiometric: Boolean,
    onForgotPassword: () -> Unit,
    onToggleBiometrics: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        if (isNativeLogin) {
            // With isAndroid7 set, a spacer replaces the forgot-password link, so onForgotPassword
            // cannot be reached from this row.
            if (isAndroid7) {
                Spacer(modifier = Modifier)
            } else {
                LoginTextButton(
                    text = stringResource(R.string.forgot_password_question),
                    enabled = true,
                    onClick = onForgotPassword,
                )

            }

            if (showBiometric) {
                BiometricToggle(
                    checked = biometricEnabled,
                    onValueChange = onToggleBiometrics,
                )
            } else {
                Spacer(modifier = Modifier)
            }
        }
    }
}

@Composable
fun LoginActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    loading: Boolean,
    textColor: Color = Color.White,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.login_submit_button_enabled),
        disabledContainerColor = colorResource(R.color.login_submit_button_disabled)
    ),
    onClick: () -> Unit
) {
    // Clickable only when enabled and not loading, so a caller can pass either flag without
    // checking the other.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
    ) {
        // While loading, a full-width Box centres the spinner and the label is not drawn;
        // otherwise the label is uppercased, turning "Submit" into "SUBMIT".
        if (loading) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        } else {
            Text(
                text = text.uppercase(),
                color = textColor,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Both lines take weight 1f, so they split the width left after the text and its 12dp side padding
 * equally and keep the text centred whatever its length.
 */
@Composable
fun OrDivider(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.or),
    lineColor: Color = Color.White.copy(alpha = 0.5f),
    textColor: Color = Color.White.copy(alpha = 0.5f),
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = DividerDefaults.Thickness,
            color = lineColor
        )
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = textColor,
            style = MaterialTheme.typography.labelMedium
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = DividerDefaults.Thickness,
            color = lineColor
        )
    }
}

/**
 * Matches LoginActionButton in size and shape but uses the theme's container colour, the app's
 * disabled colour and a text colour that does not change with the enabled state; loading only
 * disables it.
 */
@Composable
fun SwitchProfileButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    loading: Boolean,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        disabledContainerColor = LocalAppColors.current.buttonDisabled
    ),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
    ) {
        Text(
            text = text.uppercase(),
            color = LocalAppColors.current.onTextButtonEnabled,
            fontSize = 14.sp,
        )
    }
}

/**
 * Shows native login idle with both fields filled, the password field focused, and the biometric
 * toggle and switch-profile button visible.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNativeLogin() {
    EvtalixTheme {
        LoginInput(
            loginModel = LoginModel(
                email = "pilot@mail.example",
                password = "password",
                state = LoginState.NativeLogin.Idle(
                    cognitoInfo = CognitoHostInfo(
                        clientId = "",
                        host = "",
                        isSSO = false,
                        idpHost = "",
                        pool = null,
                    )
                ),
                biometricToggle = false,
                isAndroid7 = false,
                unauthenticatedModeEnabled = false,
            ),
            showBiometric = true,
            focusPasswordField = true,
            showSwitchProfile = true,
            onUpdateModel = {},
            onNext = {},
            onSwitchProfile = {},
            onForgotPassword = {},
        )
    }
}

/**
 * With state Idle and an empty email, only the email field appears, and the main button is
 * disabled and shows the next label.
 */
@Preview
@Composable
fun PreviewSSOLogin() {
    EvtalixTheme {
        LoginInput(
            loginModel = LoginModel(
                email = "",
                password = "",
                state = LoginState.Idle,
                biometricToggle = false,
                isAndroid7 = false,
                unauthenticatedModeEnabled = false,
            ),
            showBiometric = true,
            focusPasswordField = true,
            showSwitchProfile = true,
            onUpdateModel = {},
            onNext = {},
            onSwitchProfile = {},
            onForgotPassword = {},
        )
    }
}
