/*
 * Immutable UI state for the registration confirmation screen; its one-shot events default to
 * consumed until triggered.
 */
package ai.evtalix.aircontrol2.feature.login.model.confirmation

import androidx.annotation.StringRes
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class ConfirmRegistrationState(
    val isLoading: Boolean = false,
    val verificationCode: String = "",
    val navigateToLoginEvent: StateEventWithContent<String> = consumed(),
    @StringRes val toastEvent: StateEventWithContent<Int> = consumed(),
    @StringRes val errorEvent: StateEventWithContent<Int> = consumed(),
)
