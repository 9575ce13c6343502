package ai.evtalix.aircontrol2.feature.smartcam.model

/**
 * View data for the smartcam.
 *
 * Contains aircraft pose and position, gimbal orientation, and gimbal FOV values.
 */
data class SmartcamViewData(
    val aircraftPitch: Double? = null,
    val aircraftHeading: Double? = null,
    val aircraftRoll: Double? = null,
    /** Gimbal pitch */
    val gimbalPitch: Double? = null,
    /** Gimbal heading */
    val gimbalHeading: Double? = null,
    /** Gimbal roll */
    val gimbalRoll: Double? = null,
    /** Aircraft altitude */
    val aircraftAltitude: Double? = null,
    /** Aircraft position */
    val aircraftLatitude: Double? = null,
    val aircraftLongitude: Double? = null,
    /** Camera horizontal field of view */
    val gimbalFovHorizontal: Double? = null,
    /** Camera vertical field of view */
    val gimbalFovVertical: Double? = null,
)
