/*
 * Holds fixed camera figures: diagonal fields of view in degrees for fixed-focal lenses, and
 * sensor dimensions for the focal-length-based zoom FOV.
 */
package ai.evtalix.aircontrol2.util.fov

object AircraftFOVConstants {
    const val RAPTOR_WIDE_DIAGONAL_FOV: Double = 84.00
    const val RAPTOR_ZOOM_DIAGONAL_FOV: Double = 15.00
    const val RAPTOR_THERMAL_DIAGONAL_FOV: Double = 61.00

    const val M30_WIDE_DIAGONAL: Double = 84.00
    const val M30_ZOOM_SENSOR_SIZE_HEIGHT: Double = 4.8
    const val M30_ZOOM_SENSOR_SIZE_WIDTH: Double = 6.4
}
