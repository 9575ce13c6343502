/*
 * Holds the smartcam altitude and heading offsets as one immutable value, so a change means a
 * copy().
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit

/**
 * The altitude offset starts at zero meters and carries its unit with it, while the heading offset
 * is a bare Double from SmartcamDefaults.
 */
data class SmartcamOffsetState(
    val altitudeOffset: Measurement = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, 0.0),
    val headingOffset: Double = SmartcamDefaults.DEFAULT_HEADING_OFFSET,
)
