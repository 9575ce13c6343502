/*
 * Contract between the reset-password screen and its logic: the screen reads state from a flow and
 * calls back to consume one-shot events, replace state, send a code or change the password.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResetPasswordState
import kotlinx.coroutines.flow.StateFlow

interface ResetPasswordViewListener {

    val resetPasswordState: StateFlow<ResetPasswordState>

    fun consumeErrorEvent()
    fun consumeNavigateToLoginEvent()
    fun updateResetPasswordState(state: ResetPasswordState)

    /**
     * initialSend marks the automatic first send, which the view model skips if a code was already
     * sent.
     */
    fun resendCode(email: String, cognitoInfo: CognitoHostInfo?, initialSend: Boolean)
    fun changePassword(email: String, password: String, code: String, cognitoInfo: CognitoHostInfo?)

}
