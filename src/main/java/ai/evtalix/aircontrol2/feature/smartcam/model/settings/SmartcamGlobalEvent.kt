/*
 * Events that change the global smartcam settings, either as parsed values or as wrapped text
 * edits.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import androidx.compose.runtime.Stable

sealed class SmartcamGlobalEvent {
    @Stable
    data class SmartcamOverlaysEnabled(val enabled: Boolean): SmartcamGlobalEvent()

    @Stable
    data class ManualTileLevelEnabled(val enabled: Boolean): SmartcamGlobalEvent()

    @Stable
    data class ManualTileLevel(val level: Int): SmartcamGlobalEvent()

    /**
     * Wraps a SmartcamGlobalTextEvent so text edits use the same sealed event type as the parsed
     * values.
     */
    @Stable
    data class OnTextEvent(val textEvent: SmartcamGlobalTextEvent): SmartcamGlobalEvent()
}
