/*
 * Defines the contract between the register screen and its state holder: state exposure, state
 * updates, sign-up triggering and event consumption.
 */
package ai.evtalix.aircontrol2.feature.login.view.register

import ai.evtalix.aircontrol2.feature.login.model.register.RegisterState

import kotlinx.coroutines.flow.StateFlow

interface RegisterViewListener {
    val registerState: StateFlow<RegisterState>
    fun onConsumedRegisterFailEvent()
    fun onConsumedRegisterSuccessEvent()
    fun updateRegisterState(registerState: RegisterState)
    fun signUp()
}
