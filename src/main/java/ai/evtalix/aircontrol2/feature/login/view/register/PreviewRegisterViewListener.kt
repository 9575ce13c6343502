/*
 * Stub RegisterViewListener for previews. registerState stays at a default RegisterState because
 * every callback, including updateRegisterState, does nothing.
 */
package ai.evtalix.aircontrol2.feature.login.view.register

import ai.evtalix.aircontrol2.feature.login.model.register.RegisterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewRegisterViewListener : RegisterViewListener {
    override val registerState: StateFlow<RegisterState> = MutableStateFlow(RegisterState())

    override fun signUp() {}

    override fun updateRegisterState(registerState: RegisterState) {}

    override fun onConsumedRegisterSuccessEvent() {}

    override fun onConsumedRegisterFailEvent() {}
}
