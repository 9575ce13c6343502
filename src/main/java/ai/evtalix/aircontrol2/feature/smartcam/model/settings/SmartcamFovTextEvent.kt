/*
 * Events that carry the raw text of the heading or altitude offset, held as a String in each case.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import androidx.compose.runtime.Stable

sealed class SmartcamFovTextEvent {
    @Stable
    data class HeadingOffsetText(val offset: String): SmartcamFovTextEvent()

    @Stable
    data class AltitudeOffsetText(val offset: String): SmartcamFovTextEvent()
}
