/*
 * Closed set of stream sources; only AuxInput carries data, a SupportedSizeResolution.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

sealed class StreamOption {
    data object FrontCamera : StreamOption()
    data object BackCamera : StreamOption()
    data object ScreenShare : StreamOption()
    data class AuxInput(val supportedSizeResolution: SupportedSizeResolution) : StreamOption()
}
