/*
 * Holds registration input, a loading flag, a flag for showing validation errors, and two one-shot
 * events, both starting consumed so nothing fires initially.
 */
package ai.evtalix.aircontrol2.feature.login.model.register

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class RegisterState(
    val inputModel: RegisterUserModel = RegisterUserModel(),
    val loading: Boolean = false,
    val showErrorValidations: Boolean = false,
    val registerSuccessEvent: StateEventWithContent<RegisterUserEvent.Success> = consumed(),
    val registerFailEvent: StateEventWithContent<RegisterUserEvent.Error> = consumed()
)
