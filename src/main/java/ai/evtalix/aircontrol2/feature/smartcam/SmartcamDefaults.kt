package ai.evtalix.aircontrol2.feature.smartcam

import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit

/**
 * Default values and allowed ranges of the smartcam settings, and the attitude limits applied to
 * aircraft and gimbal readings. The switch defaults match those of the setting state classes.
 */
object SmartcamDefaults {

    // Global
    const val DEFAULT_OVERLAYS_ENABLED = true
    const val DEFAULT_MANUAL_TILE_ENABLED = false
    val MANUAL_TILE_LEVEL_RANGE: ClosedFloatingPointRange<Double> = 10.0..16.0

    // Points of interest and roads
    const val DEFAULT_ALL_POI_ENABLED = true
    const val DEFAULT_ALL_CITIES_ENABLED = true
    const val DEFAULT_THIS_DEVICE_ENABLED = true
    const val DEFAULT_SHOPS_ENABLED = true
    const val DEFAULT_CUSTOM_AIRSPACE = true
    const val DEFAULT_ROAD_LINES_ENABLED = true
    const val DEFAULT_MOTORWAY_LINES_ENABLED = true
    const val DEFAULT_ROAD_PATHS_ENABLED = true

    const val DEFAULT_SCALE_VALUE = 1.0
    val DEFAULT_SCALE_RANGE: ClosedFloatingPointRange<Double> = 0.5..3.0
    const val DEFAULT_ALPHA_VALUE = 1.0
    val DEFAULT_ALPHA_RANGE: ClosedFloatingPointRange<Double> = 0.0..1.0

    // Offsets
    const val DEFAULT_HEADING_OFFSET = 0.0
    val DEFAULT_HEADING_OFFSET_RANGE: ClosedFloatingPointRange<Double> = -180.0..180.0
    val DEFAULT_ALTITUDE_OFFSET = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 0.0)
    val DEFAULT_ALTITUDE_OFFSET_RANGE: ClosedRange<Measurement> =
        Measurement(MeasurementUnit.Distance.ShortDistance.Meters, -100.0)..Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 100.0)

    // Attitude limits, in degrees
    const val AIRCRAFT_PITCH_MIN = -90.0
    const val AIRCRAFT_PITCH_MAX = 90.0
    const val AIRCRAFT_ROLL_MIN = -180.0
    const val AIRCRAFT_ROLL_MAX = 180.0
    const val GIMBAL_PITCH_MIN = -90.0
    const val GIMBAL_PITCH_MAX = 90.0
    const val GIMBAL_ROLL_MIN = -90.0
    const val GIMBAL_ROLL_MAX = 90.0

    /**
     * A range of measurements as plain numbers in the given unit, for a slider.
     */
    fun getValue(range: ClosedRange<Measurement>, unit: MeasurementUnit): ClosedFloatingPointRange<Double> =
        range.start.getValue(unit)..range.endInclusive.getValue(unit)
}
