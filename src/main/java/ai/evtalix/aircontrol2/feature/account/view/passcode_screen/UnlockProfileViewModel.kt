/*
 * Unlocks a profile by checking the entered pin with validateProfilePasscode for the given
 * cognitoSub. A failed check calls resetPin and emits an incorrect-passcode error. A successful
 * check emits a close event with a signed-in message and then calls unlockAccount. Input is locked
 * while the check runs and unlocked afterwards in either case.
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

class UnlockProfileViewModel @Inject constructor(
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
            _state.value = state.value.copy(disabledInput = true)
            // A Result is either a failure or a success, so each entry sends exactly one of the
            // two events below.
            cognitoUserRepository.validateProfilePasscode(cognitoSub, pin).also { result ->
                if (result.isFailure) {
                    resetPin()
                    sendErrorEvent(application.getString(R.string.incorrect_passcode))
                } else if (result.isSuccess) {
                    // The close event is emitted before unlockAccount is called for the same
                    // cognitoSub.
                    sendCloseEvent(application.getString(R.string.signed_in))
                    unlockAccount(cognitoSub)
                }
            }
            _state.value = state.value.copy(disabledInput = false)
        }
    }

    /**
     * This screen has no back step, so the back press does nothing.
     */
    override fun onNavBackPressed() = Unit

    companion object {
        private const val TAG = "UnlockProfileViewModel"
    }
}
