/*
 * Drives the sign-up screen. signUp checks the form held in a single RegisterState flow, calls the
 * repository and turns each RegistrationResponse into a one-shot success or failure event stored
 * in that same state. The screen observes registerState and reacts to a triggered event. It must
 * then call the matching onConsumed method, which marks the event consumed so it is not handled
 * again.
 */
package ai.evtalix.aircontrol2.feature.login.view.register

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterState
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserEvent
import ai.evtalix.aircontrol2.feature.login.model.register.RegistrationResponse
import ai.evtalix.aircontrol2.feature.login.model.register.allValidFields
import ai.evtalix.aircontrol2.feature.login.model.register.toRegisterUserBody
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RegisterViewModel @Inject constructor(
    private val application: Application,
    private val nativeLoginRepository: NativeLoginRepository
): ViewModel(), RegisterViewListener {

    /**
     * Holds the form input, validation flag, loading flag and both events in one value, exposed
     * read-only through registerState.
     */
    private val _registerState = MutableStateFlow(RegisterState())
    override val registerState: StateFlow<RegisterState> = _registerState

    override fun signUp() {
        viewModelScope.launch {
            // Error display is switched on before the check. An invalid form stops here with its
            // errors shown, and loading is never set.
            updateRegisterState(registerState.value.copy(showErrorValidations = true))
            if (!registerState.value.inputModel.allValidFields()) {
                return@launch
            }
            updateRegisterState(registerState.value.copy(loading = true))

            // The body is built from the state read after validation, so it matches the inputs
            // just checked.
            val body = registerState.value.inputModel.toRegisterUserBody()

            // The when is an expression over every response case, so each outcome yields exactly
            // one event. For example, PreCheckError.Blocked passes its emailDomain into the
            // formatted message.
            val event = when (val response = nativeLoginRepository.signUp(body)) {
                is RegistrationResponse.RegistrationSuccess -> RegisterUserEvent.Success(response.email)
                is RegistrationResponse.PreCheckError -> {
                    val msg = when (response) {
                        RegistrationResponse.PreCheckError.InvalidEmail -> application.getString(R.string.register_error_invalid_email)
                        RegistrationResponse.PreCheckError.Banned -> application.getString(R.string.register_precheck_error_banned)
                        is RegistrationResponse.PreCheckError.Blocked -> application.getString(
                            R.string.register_precheck_error_blocked,
                            response.emailDomain
                        )
                        RegistrationResponse.PreCheckError.Unknown -> application.getString(R.string.register_error_unknown)
                    }
                    RegisterUserEvent.Error(msg)
                }
                RegistrationResponse.RegistrationError.CodeDeliveryFailure -> RegisterUserEvent.Error(
                        application.getString(R.string.register_error_confirmation_error)
                )
                RegistrationResponse.RegistrationError.UsernameExists -> RegisterUserEvent.Error(
                    application.getString(R.string.register_error_username_exists))
                RegistrationResponse.RegistrationError.UnknownError -> RegisterUserEvent.Error(
                    application.getString(R.string.register_error_unknown))
            }

            // Loading is cleared on the current state value, so changes made while the request ran
            // are kept. Only the event matching the outcome is triggered.
            val newState = registerState.value.copy(loading = false).let {
                when (event) {
                    is RegisterUserEvent.Error -> {
                        it.copy(registerFailEvent = triggered(event))
                    }
                    is RegisterUserEvent.Success -> {
                        it.copy(registerSuccessEvent = triggered(event))
                    }
                }
            }
            updateRegisterState(newState)
        }
    }

    override fun updateRegisterState(registerState: RegisterState) {
        // tryEmit on a MutableStateFlow always succeeds and sets the value. A state equal to the
        // current one produces no new emission.
        _registerState.tryEmit(registerState)
    }

    /**
     * The screen calls this after handling success, so the event fires only once.
     */
    override fun onConsumedRegisterSuccessEvent() {
        _registerState.value =
            _registerState.value.copy(registerSuccessEvent = consumed())
    }

    override fun onConsumedRegisterFailEvent() {
        _registerState.value =
            _registerState.value.copy(registerFailEvent = consumed())
    }
}
