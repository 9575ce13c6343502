/*
 * Drives a two-step passcode setup. The first six-digit entry is held in memory, and the screen
 * then switches to a confirmation prompt. A matching second entry is sent to
 * CognitoUserRepository.setProfilePasscode. A mismatch emits an error event but keeps the first
 * entry, so the user retries only the confirmation, while the back button discards it and restores
 * the start state. The UI reads everything through state, whose title, nav button and input lock
 * change as the flow moves on.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.EnterPasscodeUI
import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base.BasePasscodeViewModel
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import android.app.Application
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileSetPasscodeViewModel @Inject constructor(
    private val application: Application,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val cognitoUserRepository: CognitoUserRepository
) : BasePasscodeViewModel(
    evtalixAccountRepository = evtalixAccountRepository
) {

    /**
     * Null means the first entry is still expected. It is set by the first entry and cleared only
     * by onNavBackPressed, so a mismatch leaves it in place.
     */
    private var initialPasscode: String? = null

    private val _state = MutableStateFlow(getStartState())
    override val state = _state.asStateFlow()

    override fun onPasscodeEntered(fromLogin: Boolean, cognitoSub: String, pin: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Input is locked for whichever branch runs and unlocked again afterwards, including
            // after a failed repository call.
            updateState(disabledInput = true)
            if (initialPasscode == null) {
                setInitialPin(pin)
            } else if (initialPasscode == pin) {
                setProfilePasscode(cognitoSub, pin)
            } else {
                // The stored first entry is not cleared here, so the next pin is compared against
                // it again.
                sendErrorEvent(application.getString(R.string.passcodes_must_match))
            }
            updateState(disabledInput = false)
        }
    }

    override fun onNavBackPressed() {
        // Clearing this first makes the next entry count as a first entry again.
        initialPasscode = null
        resetPin()
        updateState(getStartState())
    }

    private fun setInitialPin(pin: String) {
        initialPasscode = pin
        resetPin()
        updateState(
            title = application.getString(R.string.confirm_passcode),
            showNav = true
        )
    }

    /**
     * Both Result outcomes are handled: failure emits an error event, and success emits a close
     * event with a confirmation message.
     */
    private suspend fun setProfilePasscode(cognitoSub: String, pin: String) {
        cognitoUserRepository.setProfilePasscode(cognitoSub, pin).also { result ->
            if (result.isFailure) {
                sendErrorEvent(application.getString(R.string.passcode_set_error))
            } else if (result.isSuccess) {
                sendCloseEvent(application.getString(R.string.passcode_set))
            }
        }
    }

    private fun getStartState() = EnterPasscodeUI(
        title = application.getString(R.string.enter_passcode),
        passcodeLength = 6,
        showNavButton = false,
        disabledInput = false,
        showForgotButton = false
    )

    private fun updateState(
        state: EnterPasscodeUI
    ) {
        _state.value = state
    }

    /**
     * The defaults read the current state at call time, so a call changes only the fields it
     * names. For example, updateState(disabledInput = true) keeps the current title and nav flag.
     */
    private fun updateState(
        title: String = state.value.title,
        showNav: Boolean = state.value.showNavButton,
        disabledInput: Boolean = state.value.disabledInput
    ) {
        _state.value = state.value.copy(
            title = title,
            showNavButton = showNav,
            disabledInput = disabledInput
        )
    }
}
