/*
 * Converts each measurement-unit setting into the short distance unit for display. Metric gives
 * meters, imperial gives feet, and the result goes straight downstream.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import kotlinx.coroutines.flow.FlowCollector

internal class ShortDistanceCollector(
    private val downstream: FlowCollector<MeasurementUnit.Distance.ShortDistance>
) : FlowCollector<MeasurementUnitSetting> {
    override suspend fun emit(value: MeasurementUnitSetting) {
        // The when is an expression with no else branch, so a new UnitSystem value will not
        // compile until it is mapped here.
        val shortDistance = when (value.system) {
            UnitSystem.METRIC -> MeasurementUnit.Distance.ShortDistance.Meters
            UnitSystem.IMPERIAL -> MeasurementUnit.Distance.ShortDistance.Feet
        }

        downstream.emit(shortDistance)
    }
}
