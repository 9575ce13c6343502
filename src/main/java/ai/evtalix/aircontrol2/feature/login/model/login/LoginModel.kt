/*
 * Immutable login-screen state: credentials, the current LoginState, flags, and three one-shot
 * events carrying native login results.
 */
package ai.evtalix.aircontrol2.feature.login.model.login

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Each event defaults to consumed(), so a new model fires nothing until an event is replaced.
 */
data class LoginModel(
    val email: String,
    val password: String,
    val state: LoginState,
    val biometricToggle: Boolean,
    val isAndroid7: Boolean,
    val unauthenticatedModeEnabled: Boolean,
    val loginNavEvent: StateEventWithContent<NativeLoginResult.NavEvent> = consumed(),
    val loginErrorEvent: StateEventWithContent<NativeLoginResult.Error> = consumed(),
    val loginSSOEvent: StateEventWithContent<NativeLoginResult.SSO> = consumed(),
)
