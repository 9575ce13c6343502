/*
 * Global smartcam settings with defaults: overlays on, manual tile level off, level 13.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import androidx.compose.runtime.Stable

@Stable
data class SmartcamGlobalState(
    val smartcamOverlaysEnabled: Boolean = true,
    val manualTileLevelEnabled: Boolean = false,
    val manualTileLevel: Int = 13
)
