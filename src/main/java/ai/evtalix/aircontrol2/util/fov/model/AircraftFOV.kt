/*
 * Holds one camera's vertical, horizontal and diagonal field of view, in degrees.
 */
package ai.evtalix.aircontrol2.util.fov.model

data class AircraftFOV(
    val verticalFOV: Double,
    val horizontalFOV: Double,
    val diagonalFOV: Double,
)
