/*
 * Offset events carrying parsed values, with heading as a Double and altitude as a Measurement,
 * plus a wrapper for the matching raw-text events.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import androidx.compose.runtime.Stable

sealed class SmartcamOffsetEvent {
    @Stable
    data class HeadingOffset(val offset: Double): SmartcamOffsetEvent()

    @Stable
    data class AltitudeOffset(val offset: Measurement): SmartcamOffsetEvent()

    @Stable
    data class OnTextEvent(val textEvent: SmartcamFovTextEvent): SmartcamOffsetEvent()
}
