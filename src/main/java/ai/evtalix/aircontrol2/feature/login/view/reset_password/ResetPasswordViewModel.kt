/*
 * Drives the reset-password screen by holding its state in a single flow and running the send-code
 * and change-password requests on the IO dispatcher. Each request sets isLoading, calls
 * NativeLoginRepository, then records the outcome as a one-shot error or navigation event in the
 * state before clearing isLoading. The screen observes resetPasswordState and must call the
 * matching consume method after handling an event so it is not handled again. Host info arrives as
 * a JSON string and is parsed by deserializeHostInfo before being passed to the request methods.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResendPasswordCodeResponse
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResetPasswordState
import ai.evtalix.aircontrol2.feature.login.model.reset_password.update
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import ai.evtalix.aircontrol2.util.ext.createToast
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordViewModel @Inject constructor(
    private val application: Application,
    private val nativeLoginRepository: NativeLoginRepository,
    private val gson: Gson,
) : ViewModel(), ResetPasswordViewListener {

    /**
     * Set before the first request goes out, whether or not it succeeds, so later automatic sends
     * are skipped; explicit resends ignore it.
     */
    private var hasSentCode: Boolean = false

    private val _resetPasswordState = MutableStateFlow(ResetPasswordState())
    override val resetPasswordState: StateFlow<ResetPasswordState> = _resetPasswordState

    override fun updateResetPasswordState(state: ResetPasswordState) {
        _resetPasswordState.value = state
    }

    override fun resendCode(email: String, cognitoInfo: CognitoHostInfo?, initialSend: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Missing host info, for example from a failed deserializeHostInfo, ends as an error
            // message without touching hasSentCode or the loading flag.
            if (cognitoInfo == null) {
                sendErrorMessage(application.getString(R.string.reset_password_resend_code_error))
                return@launch
            }

            // Only automatic sends are deduplicated: with initialSend true and a code already
            // sent, nothing happens.
            if (initialSend && hasSentCode) {
                return@launch
            }

            hasSentCode = true

            _resetPasswordState.update {
                it.update(
                    isLoading = true,
                )
            }

            val response = nativeLoginRepository.resendPasswordCode(email, cognitoInfo)
            when(response) {
                is ResendPasswordCodeResponse.Error.UnknownError -> {
                    sendErrorMessage(application.getString(R.string.reset_password_resend_code_error))
                }
                is ResendPasswordCodeResponse.Error.UserNotFound -> {
                    sendErrorMessage(application.getString(R.string.reset_password_invalid_email_error))
                }
                is ResendPasswordCodeResponse.Success -> {
                    // The automatic first send succeeds silently; only user-requested resends get
                    // a confirmation toast.
                    if (!initialSend) {
                        application.createToast(application.getString(R.string.reset_password_resend_code_success))
                    }
                }
            }

            // Loading is cleared after every response branch, error or success.
            _resetPasswordState.update {
                it.update(
                    isLoading = false,
                )
            }
        }
    }

    override fun changePassword(
        email: String,
        password: String,
        code: String,
        cognitoInfo: CognitoHostInfo?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (cognitoInfo == null) {
                sendErrorMessage(application.getString(R.string.reset_password_reset_error))
                return@launch
            }

            _resetPasswordState.update {
                it.update(
                    isLoading = true,
                )
            }

            val result = nativeLoginRepository.resetPassword(email, password, code, cognitoInfo)
            // Success raises the navigation event; isLoading is still reset below in both cases.
            if (result) {
                _resetPasswordState.update {
                    it.update(
                        navigateToLoginEvent = triggered,
                    )
                }
            } else {
                sendErrorMessage(application.getString(R.string.reset_password_reset_error))
            }

            _resetPasswordState.update {
                it.update(
                    isLoading = false,
                )
            }
        }
    }

    /**
     * Stores the message as a triggered event in state instead of showing it directly, so the
     * screen shows it once and then consumes it.
     */
    private fun sendErrorMessage(message: String) {
        _resetPasswordState.update {
            it.update(
                errorEvent = triggered(message)
            )
        }
    }

    /**
     * Resets the error event so the same message is not shown again when the state is collected
     * later.
     */
    override fun consumeErrorEvent() {
        _resetPasswordState.update {
            it.update(
                errorEvent = consumed()
            )
        }
    }

    override fun consumeNavigateToLoginEvent() {
        _resetPasswordState.update {
            it.update(
                navigateToLoginEvent = consumed
            )
        }
    }

    /**
     * Parses the JSON host info with Gson; any exception yields null, which the request methods
     * report as an error.
     */
    fun deserializeHostInfo(hostInfo: String): CognitoHostInfo? {
        return try {
            gson.fromJson(hostInfo, CognitoHostInfo::class.java)
        } catch (e : Exception) {
            null
        }
    }


}
