/*
 * Removes the profile passcode only after the current one is re-entered. The pin is first checked
 * with validateProfilePasscode, and if it is accepted, removeProfilePasscode is called for the
 * same cognitoSub. Either failure calls resetPin and emits its own error event, while success
 * emits a close event with no message. The screen starts with the forgot button shown and has no
 * back step.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.EnterPasscodeUI
import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base.BasePasscodeViewModel
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import android.app.Application
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemovePasscodeViewModel @Inject constructor(
    private val application: Application,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val cognitoUserRepository: CognitoUserRepository
) : BasePasscodeViewModel(
    evtalixAccountRepository = evtalixAccountRepository
) {

    private val _state = MutableStateFlow(
        EnterPasscodeUI(
            title = application.getString(R.string.enter_passcode),
            passcodeLength = 6,
            showNavButton = false,
            disabledInput = false,
            showForgotButton = true
        )
    )
    override val state = _state.asStateFlow()

    override fun onPasscodeEntered(fromLogin: Boolean, cognitoSub: String, pin: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Input is locked before the first repository call, and both the early return and the
            // normal end unlock it again.
            _state.value = state.value.copy(disabledInput = true)
            val result = cognitoUserRepository.validateProfilePasscode(cognitoSub, pin)
            if (result.isFailure) {
                resetPin()
                sendErrorEvent(application.getString(R.string.incorrect_passcode))
                _state.value = state.value.copy(disabledInput = false)
                // A wrong passcode stops here, so removal is never attempted; input was unlocked
                // just before returning.
                return@launch
            }
            cognitoUserRepository.removeProfilePasscode(cognitoSub).also { result ->
                if (result.isFailure) {
                    resetPin()
                    sendErrorEvent(application.getString(R.string.remove_passcode_error))
                } else {
                    // Unlike the set and unlock screens, no message is passed with this close
                    // event.
                    sendCloseEvent()
                }
            }
            _state.value = state.value.copy(disabledInput = false)
        }
    }

    // Not needed on removePasscode view
    override fun onNavBackPressed() = Unit
}
