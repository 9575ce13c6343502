/*
 * Drives a passcode entry screen by building a PIN one digit at a time and handing the finished
 * PIN to a subclass for checking. The PIN and a single pending one-shot UI event live in one
 * internal state flow, and every method replaces that state with a changed copy. The required PIN
 * length comes from the subclass's `state`. The UI must call onConsumed after handling each event,
 * because each new event overwrites the previous one.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base

import ai.evtalix.aircontrol2.feature.account.model.EnterPasscodeUI
import ai.evtalix.aircontrol2.feature.account.model.InternalProfilePasscodeUI
import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.account.model.ProfilePasscodeEvent
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import androidx.lifecycle.ViewModel
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BasePasscodeViewModel(
    private val evtalixAccountRepository: EvtalixAccountRepository
) : ViewModel() {

    /**
     * Holds the typed PIN and the pending event; subclasses supply the display state separately
     * through `state`.
     */
    private val _internalState = MutableStateFlow(InternalProfilePasscodeUI())
    val internalState: StateFlow<InternalProfilePasscodeUI> = _internalState

    abstract val state: StateFlow<EnterPasscodeUI>

    /**
     * Digits past the required length are ignored. For example, with length 4 and pin "123",
     * pressing 7 gives "1237" and calls onPasscodeEntered once; the PIN is not cleared here, so
     * later digits do nothing until resetPin or onDeletePressed.
     */
    fun onDigitPressed(fromLogin: Boolean, cognitoSub: String, digit: Int) {
        val currentPin = internalState.value.pin
        if (currentPin.length < state.value.passcodeLength) {
            val newPin = currentPin + digit
            _internalState.value = internalState.value.copy(pin = newPin)

            if (newPin.length == state.value.passcodeLength) {
                onPasscodeEntered(fromLogin, cognitoSub, newPin)
            }
        }
    }

    abstract fun onPasscodeEntered(fromLogin: Boolean, cognitoSub: String, pin: String)

    /**
     * Does nothing on an empty PIN, so repeated presses never fail.
     */
    fun onDeletePressed() {
        val currentPin = internalState.value.pin
        if (currentPin.isNotEmpty()) {
            _internalState.value = internalState.value.copy(pin = currentPin.dropLast(1))
        }
    }

    fun onForgotPasscode() {
        _internalState.value = _internalState.value.copy(
            event = triggered(ProfilePasscodeEvent.ShowForgotPasscode)
        )
    }

    fun onLogout(cognitoSub: String) {
        evtalixAccountRepository.sendLogoutEvent(
            cognitoSub,
            LogoutSource.FORGOT_PROFILE_PASSCODE,
            TokenCheckSource.LOGOUT_BUTTON
        )
    }

    /**
     * Marks the current event as handled so the UI does not act on it again after recomposition.
     */
    fun onConsumed() {
        _internalState.value = internalState.value.copy(event = consumed())
    }

    fun sendErrorEvent(message: String) {
        _internalState.value = internalState.value.copy(
            event = triggered(ProfilePasscodeEvent.ToastError(message))
        )
    }

    abstract fun onNavBackPressed()

    fun resetPin() {
        _internalState.value = internalState.value.copy(pin = "")
    }

    /**
     * A null message closes the dialog without passing any text along.
     */
    fun sendCloseEvent(closeMessage: String? = null) {
        _internalState.value = internalState.value.copy(
            event = triggered(ProfilePasscodeEvent.CloseDialog(closeMessage))
        )
    }

    /**
     * Only raises an event; the UI that consumes it carries out the unlock.
     */
    fun unlockAccount(cognitoSub: String) {
        _internalState.value = internalState.value.copy(
            event = triggered(ProfilePasscodeEvent.UnlockAccount(cognitoSub))
        )
    }
}
