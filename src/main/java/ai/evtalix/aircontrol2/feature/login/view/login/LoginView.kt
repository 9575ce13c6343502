/*
 * Renders the sign-in screen from the state a LoginViewListener exposes, and turns one-shot events
 * in that state into dialogs, password-field focus or caller-supplied navigation callbacks.
 * LoginView collects three state flows, seeds the email and requests biometric support, then
 * reacts to error, SSO and navigation events, passing the listener's consume method with each so
 * that it fires once. Field edits and the next action go back through onUpdateModel and onNext,
 * while the forgot-password, register and guest actions call the caller's lambdas. LoginHeader is
 * a separate logo with an optional error banner.
 */
package ai.evtalix.aircontrol2.feature.login.view.login

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import ai.evtalix.aircontrol2.feature.login.model.login.NativeLoginResult
import ai.evtalix.aircontrol2.feature.login.view.components.AuthScaffold
import ai.evtalix.aircontrol2.feature.login.view.components.GuestContinueButton
import ai.evtalix.aircontrol2.feature.login.view.components.LoginInput
import ai.evtalix.aircontrol2.feature.login.view.components.LoginInputContainer
import ai.evtalix.aircontrol2.feature.login.view.components.RegisterAccount
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.evtalixRed
import ai.evtalix.aircontrol2.theme.loginErrorStyle
import ai.evtalix.aircontrol2.util.ext.createDialogNotification
import ai.evtalix.aircontrol2.util.ext.createToast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect

/**
 * Every outward callback defaults to a no-op, so a caller that leaves one out silently ignores
 * that action or event.
 */
@Composable
fun LoginView(
    loginViewListener: LoginViewListener,
    preFilledEmail: String? = null,
    onForgotPassword: (email: String, cognitoInfo: CognitoHostInfo) -> Unit = { _, _ -> },
    onRegister: () -> Unit = {},
    onConfirmEmail: (email: String) -> Unit = {},
    onGuestContinue: () -> Unit = {},
    onSingleAccount: () -> Unit = {},
    onMultiAccount: (selectedAccount: String, sessionToken: String) -> Unit = { _, _ -> },
    onProfileSwitch: () -> Unit = {},
    onSSO: (email: String, cognitoInfo: CognitoHostInfo) -> Unit = { _, _ -> }
) {
    // collectAsState recomposes the screen on each emission; loginModel carries both the field
    // values and the pending one-shot events read below.
    val loginModel by loginViewListener.loginModel.collectAsState()
    val showProfileSwitchButton by loginViewListener.showProfileSwitchButton.collectAsState()
    val biometricsSupported by loginViewListener.biometricsSupported.collectAsState()
    val context = LocalContext.current

    // Prefill user's email if provided
    LaunchedEffect(preFilledEmail) {
        // Keyed on preFilledEmail, so it runs again whenever the argument changes; a null value
        // seeds nothing and leaves the model's email as it is.
        preFilledEmail?.let { loginViewListener.seedInitialEmail(email = it) }
    }

    // Check if biometrics are supported.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the check runs once each time the view enters composition, not on
        // every recomposition; the answer arrives later through biometricsSupported.
        loginViewListener.fetchBiometricsSupported()
    }

    // remember keeps the flag across recompositions but not after the view leaves composition;
    // nothing here sets it back to false once an SSO event sets it.
    var focusPasswordField by remember { mutableStateOf(false) }

    // The effect library calls onConsumedErrorEvent after this block, so the listener can clear
    // the event and the same dialog does not reappear on the next recomposition.
    EventEffect(
        loginModel.loginErrorEvent,
        loginViewListener::onConsumedErrorEvent
    ) { error ->
        when (error) {
            NativeLoginResult.Error.InvalidEmail -> context.createDialogNotification(
                title = context.getString(R.string.missing_value),
                message = context.getString(R.string.user_not_found_please_try_again)
            )

            NativeLoginResult.Error.InvalidEmailPassword -> context.createDialogNotification(
                title = context.getString(R.string.error),
                message = context.getString(R.string.username_or_password_is_incorrect)
            )

            NativeLoginResult.Error.UnknownError -> context.createDialogNotification(
                title = context.getString(R.string.error),
                message = context.getString(R.string.unknown_error_contact_support)
            )

            NativeLoginResult.Error.BiometricsError -> context.createDialogNotification(
                title = context.getString(R.string.error),
                message = context.getString(R.string.biometric_authentication_failed_please_try_again)
            )

            NativeLoginResult.Error.NoInternet -> context.createDialogNotification(
                title = context.getString(R.string.error),
                message = context.getString(R.string.offline_login_message)
            )
        }
    }

    // Only the Disabled outcome is handled; it feeds focusPasswordField into LoginInput so the
    // user can continue with a password.
    EventEffect(
        loginModel.loginSSOEvent,
        loginViewListener::onConsumedSSOEvent
    ) { sso ->
        when (sso) {
            // SSO is disabled for this account: move focus to the password field.
            NativeLoginResult.SSO.Disabled -> {
                focusPasswordField = true
            }
        }
    }

    // Each navigation event is consumed after its callback runs, so returning to this screen does
    // not replay the last navigation.
    NavigationEventEffect(
        loginModel.loginNavEvent,
        loginViewListener::onConsumedNavEvent
    ) { event ->
        when (event) {
            NativeLoginResult.NavEvent.NavigateToSingleAccount -> onSingleAccount()
            is NativeLoginResult.NavEvent.NavigateToMultiAccount -> onMultiAccount(event.cognitoSub, event.idToken)
            is NativeLoginResult.NavEvent.NavigateToSSO -> {
                // Reset state
                loginViewListener.resetState()
                onSSO(event.email, event.cognitoInfo)
            }
            is NativeLoginResult.NavEvent.ConfirmationRequired -> onConfirmEmail(event.email)
            NativeLoginResult.NavEvent.OpenProfileSwitch -> onProfileSwitch()
        }
    }

    AuthScaffold {
        LoginInputContainer(title = stringResource(id = R.string.sign_in)) {
            LoginInput(
                loginModel = loginModel,
                showBiometric = biometricsSupported,
                focusPasswordField = focusPasswordField,
                showSwitchProfile = showProfileSwitchButton,
                onUpdateModel = loginViewListener::onUpdateModel,
                onNext = loginViewListener::onNext,
                onSwitchProfile = onProfileSwitch,
                onForgotPassword = {
                    val state = loginModel.state
                    if (state is LoginState.NativeLogin.Idle && loginModel.email.isNotEmpty()) {
                        onForgotPassword(loginModel.email, state.cognitoInfo)
                    } else {
                        val message = context.getString(R.string.reset_password_email_required)
                        context.createToast(message)
                    }
                }
            )
        }

        RegisterAccount(onRegister = onRegister)

        // The guest button exists only while unauthenticated mode is enabled; setGuestAutoNavigate
        // runs before the caller's onGuestContinue.
        if (loginModel.unauthenticatedModeEnabled) {
            GuestContinueButton(
                onClick = {
                    loginViewListener.setGuestAutoNavigate()
                    onGuestContinue()
                }
            )
        }
    }
}

/**
 * Shows the logo and, when errorMessage is non-null, a full-width red banner; an empty string
 * still draws the banner with no text.
 */
@Composable
fun LoginHeader(errorMessage: String? = null) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_aircontrol_logo),
            contentDescription = stringResource(R.string.evtalix_logo),
            modifier = Modifier.padding(vertical = 16.dp)
        )
        errorMessage?.let {
            Box(
                modifier = Modifier
                    .background(evtalixRed)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = it,
                    modifier = Modifier.padding(8.dp),
                    style = loginErrorStyle
                )
            }
        }
    }
}

/**
 * The preview bodies are empty, so they render only the theme wrapper with no login content.
 */
@Preview
@Composable
fun PreviewLoginView() {
    EvtalixTheme(darkTheme = false) {
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewLoginViewDark() {
    EvtalixTheme(darkTheme = false) {

    }
}
