/*
 * Holds the supported size formats that the largest-resolution lookup parses.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

data class SupportedSizeResponse(
    val formats: List<SupportedSizeFormat>
)
