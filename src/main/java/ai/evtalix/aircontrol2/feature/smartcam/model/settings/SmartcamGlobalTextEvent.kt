/*
 * Text-edit events for the global settings; the tile level arrives as an unparsed String.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import androidx.compose.runtime.Stable

sealed class SmartcamGlobalTextEvent {
    @Stable
    data class ManualTileLevelText(val level: String): SmartcamGlobalTextEvent()
}
