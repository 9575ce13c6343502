/*
 * Renders a sign-up form whose content comes entirely from the listener's StateFlow of
 * RegisterState. The view keeps no input state of its own: each edit builds a new state with
 * update and sends it back through updateRegisterState, and submitting calls signUp. One-shot fail
 * and success events held in the state either show an error dialog or navigate onward with the
 * email. After handling an event, the view reports it to the listener as consumed.
 */
package ai.evtalix.aircontrol2.feature.login.view.register

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterState
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserModel
import ai.evtalix.aircontrol2.feature.login.model.register.allValidFields
import ai.evtalix.aircontrol2.feature.login.model.register.update
import ai.evtalix.aircontrol2.feature.login.view.components.AuthScaffold
import ai.evtalix.aircontrol2.feature.login.view.components.LoginActionButton
import ai.evtalix.aircontrol2.feature.login.view.components.LoginInputContainer
import ai.evtalix.aircontrol2.feature.login.view.components.RegisterInput
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.ext.createDialogNotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RegisterView(
    registerViewListener: RegisterViewListener,
    onBack: () -> Unit,
    onConfirmationCode: (String) -> Unit,
) {
    val context = LocalContext.current
    // Each state the flow emits recomposes the screen, and every derived value below is read from
    // it.
    val registerState by registerViewListener.registerState.collectAsState()
    // Keyed on registerState, so whenever a new state object arrives the model is rebuilt from
    // that state's inputModel.
    val registerUserModel by remember(registerState) {
        mutableStateOf(registerState.inputModel)
    }

    // The button stays enabled with invalid fields as long as errors are hidden. For example, an
    // empty form with showErrorValidations false gives false || true, which is enabled; once
    // errors are shown, every field must be valid.
    val signupEnabled by remember(registerState) {
        mutableStateOf(registerUserModel.allValidFields() || !registerState.showErrorValidations)
    }

    // EventEffect runs the dialog only when the event is triggered, then calls the consume
    // callback so the listener can reset it.
    registerState.registerFailEvent.let {
        EventEffect(
            event = it,
            onConsumed = registerViewListener::onConsumedRegisterFailEvent,
            action = { event ->
                context.createDialogNotification(
                    title = context.getString(R.string.error),
                    message = event.message
                )
            }
        )
    }

    // On success, the email carried by the event is passed to onConfirmationCode, and the event is
    // reported as consumed.
    registerState.registerSuccessEvent.let {
        NavigationEventEffect(
            event = it,
            onConsumed = registerViewListener::onConsumedRegisterSuccessEvent,
            action = { event -> onConfirmationCode(event.email) }
        )
    }

    AuthScaffold(
        showBackButton = true,
        onBack = onBack
    ) {
        LoginInputContainer(
            stringResource(R.string.sign_up)
        ) {
            // Inputs lock while a request is loading, and each change is merged into the current
            // state before being sent upward.
            RegisterInput(
                registerInputModel = registerUserModel,
                showErrors = registerState.showErrorValidations,
                enabled = registerState.loading.not(),
                onRegisterInputChanged = { model ->
                    registerViewListener.updateRegisterState(
                        registerState.update(model)
                    )
                },
            )

            LoginActionButton(
                text = stringResource(id = R.string.submit),
                enabled = signupEnabled,
                loading = registerState.loading,
                onClick = { registerViewListener.signUp() }
            )
        }
    }
}

@Preview
@Composable
fun RegisterViewPreview() {
    EvtalixTheme {
        RegisterView(
            registerViewListener = object : RegisterViewListener {
                // The getter builds a new flow holding a default, empty registration state on
                // every access.
                override val registerState: StateFlow<RegisterState>
                    get() = MutableStateFlow(
                        RegisterState(inputModel = RegisterUserModel())
                    )

                // No-op callbacks let the preview render without a real state holder.
                override fun signUp() {}
                override fun updateRegisterState(registerState: RegisterState) {}
                override fun onConsumedRegisterFailEvent() {}
                override fun onConsumedRegisterSuccessEvent() {}
            },
            onBack = {},
            onConfirmationCode = {}
        )
    }
}
