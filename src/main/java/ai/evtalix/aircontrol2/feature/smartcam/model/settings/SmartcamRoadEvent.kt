/*
 * Sealed road-setting events: alpha and scale arrive as Double, toggles arrive as Boolean, and
 * text input arrives nested inside OnTextEvent.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

sealed class SmartcamRoadEvent {
    data class RoadLabelAlpha(val alpha: Double) : SmartcamRoadEvent()
    /**
     * Wraps a separate text event type instead of adding string-valued subclasses here.
     */
    data class OnTextEvent(val textEvent: SmartcamRoadTextEvent) : SmartcamRoadEvent()
    data class RoadLabelScale(val scale: Double) : SmartcamRoadEvent()

    data class RoadLineAlpha(val alpha: Double) : SmartcamRoadEvent()
    data class PathsEnabled(val enabled: Boolean) : SmartcamRoadEvent()

    data class RoadLinesEnabled(val enabled: Boolean) : SmartcamRoadEvent()

    data class MotorwaysEnabled(val enabled: Boolean) : SmartcamRoadEvent()
}
