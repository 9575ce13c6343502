/*
 * Holds raw field text; its default "13" matches the manualTileLevel default in
 * SmartcamGlobalState.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import androidx.compose.runtime.Stable

@Stable
data class SmartcamGlobalTextState(
    // Text state
    val manualTileLevelText: String = "13",
)
