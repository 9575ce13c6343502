package ai.evtalix.aircontrol2.feature.smartcam.model.settings

/**
 * Wrapper for the Altitude and Heading offset text values.
 */
data class SmartcamOffsetTextState(
    val altitudeOffsetText: String = "0.0",
    val headingOffsetText: String = "0.0"
)
