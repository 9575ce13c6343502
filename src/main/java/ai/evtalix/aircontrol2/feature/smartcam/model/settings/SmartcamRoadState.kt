package ai.evtalix.aircontrol2.feature.smartcam.model.settings

/**
 * By default every layer is enabled and every scale and alpha is 1.0.
 */
data class SmartcamRoadState(
    val roadLinesEnabled: Boolean = true,
    val roadLabelScale: Double = 1.0,
    val roadLabelAlpha: Double = 1.0,
    val roadLineAlpha: Double = 1.0,
    val motorwaysEnabled: Boolean = true,
    val pathsEnabled: Boolean = true
)
