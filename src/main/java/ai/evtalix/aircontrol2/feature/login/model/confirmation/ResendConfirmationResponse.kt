/*
 * Outcome of resending confirmation: success, or an error holding a string resource message.
 */
package ai.evtalix.aircontrol2.feature.login.model.confirmation

import androidx.annotation.StringRes

sealed class ResendConfirmationResponse {
    data object Success
        : ResendConfirmationResponse()
    data class Error(@StringRes val message: Int)
        : ResendConfirmationResponse()
}
