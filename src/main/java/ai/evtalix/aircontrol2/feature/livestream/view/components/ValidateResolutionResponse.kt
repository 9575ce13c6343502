package ai.evtalix.aircontrol2.feature.livestream.view.components

import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution

/**
 * Outcome of checking the chosen stream resolution: the size to use, or the message to show.
 */
sealed class ValidateResolutionResponse {
    data class Success(val size: SupportedSizeResolution) : ValidateResolutionResponse()
    data class Error(val message: String) : ValidateResolutionResponse()
}
