/*
 * A Compose screen where the user resets the password for a given email. On first composition it
 * asks the listener to send a reset code, then renders the listener's collected state through
 * ResetPasswordInput and routes resend and submit actions back to the listener. One-shot events in
 * that state either navigate to login or show an error dialog, and each is consumed through the
 * listener so it fires only once. A support button opens a help link in an external app, or shows
 * a toast when no app can open it.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.view.components.AuthScaffold
import ai.evtalix.aircontrol2.feature.login.view.components.LoginActionButton
import ai.evtalix.aircontrol2.feature.login.view.components.LoginInputContainer
import ai.evtalix.aircontrol2.feature.login.view.components.ResetPasswordInput
import ai.evtalix.aircontrol2.theme.green300
import ai.evtalix.aircontrol2.util.ext.createDialogNotification
import ai.evtalix.aircontrol2.util.ext.createToast

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect

@Composable
fun ResetPasswordView(
    email: String,
    cognitoHostInfo: CognitoHostInfo?,
    resetPasswordViewListener: ResetPasswordViewListener,
    onBack: () -> Unit,
    onNavigateToLogin: () -> Unit
) {
    val context = LocalContext.current
    // Each new state from the listener triggers recomposition, and lambdas that read .value at
    // click time see the latest input.
    val resetPasswordState = resetPasswordViewListener.resetPasswordState.collectAsState()

    // Send the reset code once when the screen is first shown
    LaunchedEffect(Unit) {
        // initialSend = true marks this automatic send, while the resend button at 72 passes
        // false.
        resetPasswordViewListener.resendCode(
            email = email,
            cognitoInfo = cognitoHostInfo,
            initialSend = true
        )
    }

    // Consuming the event clears it in the listener's state, so a later recomposition does not
    // navigate to login a second time.
    NavigationEventEffect(
        event = resetPasswordState.value.navigateToLoginEvent,
        onConsumed = resetPasswordViewListener::consumeNavigateToLoginEvent,
        action = { onNavigateToLogin() }
    )

    // The event carries the message text, shown in a dialog titled with the generic error string,
    // and is then consumed so the dialog is not reopened.
    EventEffect(
        event = resetPasswordState.value.errorEvent,
        onConsumed = resetPasswordViewListener::consumeErrorEvent
    ) { message ->
        context.createDialogNotification(
            context.getString(R.string.error),
            message
        )
    }

    AuthScaffold(
        showBackButton = true,
        onBack = onBack
    ) {
        LoginInputContainer(title = stringResource(id = R.string.reset_password)) {
            // onSubmit reads the password and reset code from the state when tapped, not from
            // values captured during composition.
            ResetPasswordInput(
                email = email,
                model = resetPasswordState.value,
                onStateUpdate = resetPasswordViewListener::updateResetPasswordState,
                onResendCode = { resetPasswordViewListener.resendCode(email, cognitoHostInfo, initialSend = false) },
                onSubmit = {
                    resetPasswordViewListener.changePassword(
                        email = email,
                        password = resetPasswordState.value.password.value,
                        code = resetPasswordState.value.resetCode.value,
                        cognitoInfo = cognitoHostInfo
                    )
                }
            )
        }

        // Always enabled and never loading, since support does not depend on the reset flow's
        // state.
        LoginActionButton(
            modifier = Modifier.padding(vertical = 32.dp, horizontal = 16.dp),
            text = stringResource(id = R.string.support),
            colors = ButtonDefaults.buttonColors(
                containerColor = green300
            ),
            enabled = true,
            loading = false,
            onClick = {
                val supportIntent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.evtalix_help_url)))
                if (supportIntent.resolveActivity(context.packageManager) != null) {
                    // resolveActivity returning non-null means some app can handle the ACTION_VIEW
                    // link, so startActivity will not fail for lack of a handler.
                    context.startActivity(supportIntent)
                } else {
                    context.createToast(
                        context.getString(R.string.reset_password_unable_to_open_link)
                    )
                }
            }
        )
    }
}

@Preview
@Composable
fun PreviewResetPasswordView() {
    // PreviewResetPasswordListener and placeholder host info let the layout render without a real
    // backend.
    ResetPasswordView(
        email = "test@mail.example",
        cognitoHostInfo = CognitoHostInfo(
            pool = "test",
            clientId = "test",
            isSSO = false,
            idpHost = "test",
            host = "test"
        ),
        resetPasswordViewListener = PreviewResetPasswordListener(),
        onBack = {},
        onNavigateToLogin = {}
    )
}
