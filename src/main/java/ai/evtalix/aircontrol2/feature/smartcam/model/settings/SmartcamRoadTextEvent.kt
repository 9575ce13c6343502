/*
 * Events that each carry the raw text typed for one road setting: label scale, label alpha or line
 * alpha.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

sealed class SmartcamRoadTextEvent {
    data class RoadLabelScaleText(val scale: String) : SmartcamRoadTextEvent()
    data class RoadLabelAlphaText(val alpha: String) : SmartcamRoadTextEvent()
    data class RoadLineAlphaText(val alpha: String) : SmartcamRoadTextEvent()
}
