/*
 * Backs the email-confirmation screen. It keeps the typed code and the loading flag in one
 * ConfirmRegistrationState flow, asks the repository to verify or resend a code, and maps the
 * boolean result to one-shot events for an error dialog, a toast or navigation to login. Every
 * change goes through update, which applies the copy atomically against the latest value. The
 * screen must call the matching consume method after handling an event so it is not shown again.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.confirmation.ConfirmRegistrationResponse
import ai.evtalix.aircontrol2.feature.login.model.confirmation.ConfirmRegistrationState
import ai.evtalix.aircontrol2.feature.login.model.confirmation.ResendConfirmationResponse
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterConfirmationViewModel @Inject constructor(
    private val nativeLoginRepository: NativeLoginRepository
) : ViewModel(), RegisterConfirmationListener {

    private val _confirmState = MutableStateFlow(ConfirmRegistrationState())
    override val confirmState: StateFlow<ConfirmRegistrationState> = _confirmState

    override fun updateVerificationCode(code: String) {
        _confirmState.update { it.copy(verificationCode = code) }
    }

    override fun verifyCode(email: String, code: String) {
        // Runs on the IO dispatcher. Because update is atomic, state can safely be changed from
        // there.
        viewModelScope.launch(Dispatchers.IO) {
            _confirmState.update { it.copy(isLoading = true) }
            val success = nativeLoginRepository.confirmEmailCode(email, code)
            // The boolean is wrapped in a response so both paths share the when below. A failure
            // carries a string resource id, not text.
            val response = if(success) ConfirmRegistrationResponse.Success
            else ConfirmRegistrationResponse.Error(R.string.register_confirmation_code_error)
            when(response) {
                is ConfirmRegistrationResponse.Error -> {
                    _confirmState.update { it.copy(
                        isLoading = false,
                        errorEvent = triggered(response.message)
                    ) }
                }
                // Success clears loading and triggers navigation carrying the email that was just
                // verified.
                ConfirmRegistrationResponse.Success -> {
                    _confirmState.update { it.copy(
                        isLoading = false,
                        navigateToLoginEvent = triggered(email)
                    ) }
                }
            }
        }
    }

    override fun resendCode(email: String) {
        // Unlike verifyCode, this runs on the default dispatcher of viewModelScope.
        viewModelScope.launch {
            _confirmState.update { it.copy(isLoading = true) }
            val success = nativeLoginRepository.resendConfirmationCode(email)
            val response = if(success) ResendConfirmationResponse.Success
            else ResendConfirmationResponse.Error(R.string.register_resend_confirmation_code_error)
            when(response) {
                is ResendConfirmationResponse.Error -> {
                    _confirmState.update { it.copy(
                        isLoading = false,
                        errorEvent = triggered(response.message)
                    ) }
                }
                // A successful resend shows a toast instead of navigating, and the typed
                // verification code is left unchanged.
                ResendConfirmationResponse.Success -> {
                    _confirmState.update { it.copy(
                        isLoading = false,
                        toastEvent = triggered(R.string.registration_code_resent)
                    ) }
                }
            }
        }
    }

    override fun consumeDialogEvent() {
        _confirmState.update { it.copy(errorEvent = consumed()) }
    }

    override fun consumeToastEvent() {
        _confirmState.update { it.copy(toastEvent = consumed()) }
    }

    override fun consumeNavigateToLoginEvent() {
        _confirmState.update { it.copy(navigateToLoginEvent = consumed()) }
    }
}
