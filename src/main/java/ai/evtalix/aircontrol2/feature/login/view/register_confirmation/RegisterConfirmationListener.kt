/*
 * Contract between the confirmation screen and its logic. The screen reads confirmState, forwards
 * input and verify or resend requests, and calls a consume method after handling each event.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation

import ai.evtalix.aircontrol2.feature.login.model.confirmation.ConfirmRegistrationState
import kotlinx.coroutines.flow.StateFlow

interface RegisterConfirmationListener {

    val confirmState: StateFlow<ConfirmRegistrationState>
    fun verifyCode(email: String, code: String)
    fun resendCode(email: String)
    fun updateVerificationCode(code: String)
    fun consumeDialogEvent()
    fun consumeToastEvent()
    fun consumeNavigateToLoginEvent()
}
