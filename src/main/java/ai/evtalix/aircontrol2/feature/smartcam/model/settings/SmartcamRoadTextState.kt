/*
 * Raw text of the three road settings; each starts as "1.0".
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

data class SmartcamRoadTextState(
    val roadLabelScaleText: String = "1.0",
    val roadLabelAlphaText: String = "1.0",
    val roadLineAlphaText: String = "1.0",
)
