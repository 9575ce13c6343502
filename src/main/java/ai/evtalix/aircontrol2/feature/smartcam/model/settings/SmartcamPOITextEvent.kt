/*
 * Sealed events carrying the POI alpha and scale values as raw strings.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

sealed class SmartcamPOITextEvent {
    data class POIAlphaText(val alpha: String) : SmartcamPOITextEvent()
    data class POIScaleText(val scale: String) : SmartcamPOITextEvent()
}
