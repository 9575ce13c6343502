/*
 * A do-nothing implementation of the reset-password listener, for rendering the screen without a
 * real view model. Its state never changes and every action returns Unit.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password

import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResetPasswordState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewResetPasswordListener : ResetPasswordViewListener {

    /**
     * Never updated, so collectors only ever see the default ResetPasswordState.
     */
    override val resetPasswordState: StateFlow<ResetPasswordState> =
        MutableStateFlow(ResetPasswordState())

    override fun consumeErrorEvent() = Unit
    override fun consumeNavigateToLoginEvent() = Unit
    override fun updateResetPasswordState(state: ResetPasswordState) = Unit
    override fun resendCode(email: String, cognitoInfo: CognitoHostInfo?, initialSend: Boolean) = Unit
    override fun changePassword(email: String, password: String, code: String, cognitoInfo: CognitoHostInfo?) = Unit
}
