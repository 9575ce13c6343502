package ai.evtalix.common.model

/**
 * The camera's field of view in degrees.
 */
data class EvtalixFov(
    val horizontalFOV: Double,
    val verticalFOV: Double,
)
