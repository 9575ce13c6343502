/*
 * Holds the POI alpha and scale as text, both starting at "1.0".
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

data class SmartcamPOITextState(
    val poiAlphaText: String = "1.0",
    val poiScaleText: String = "1.0",
)
