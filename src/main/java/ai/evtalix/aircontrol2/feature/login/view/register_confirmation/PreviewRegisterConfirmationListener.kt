/*
 * Stands in for the confirmation view model. It exposes a fixed default ConfirmRegistrationState
 * that never changes and ignores every call, so a screen that depends on
 * RegisterConfirmationListener can be rendered without a repository.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation

import ai.evtalix.aircontrol2.feature.login.model.confirmation.ConfirmRegistrationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewRegisterConfirmationListener : RegisterConfirmationListener {

    override val confirmState: StateFlow<ConfirmRegistrationState> =
        MutableStateFlow(ConfirmRegistrationState())

    override fun verifyCode(email: String, code: String) { }

    override fun resendCode(email: String) { }

    override fun updateVerificationCode(code: String) { }

    override fun consumeDialogEvent() { }

    override fun consumeToastEvent() { }

    override fun consumeNavigateToLoginEvent() { }

}
