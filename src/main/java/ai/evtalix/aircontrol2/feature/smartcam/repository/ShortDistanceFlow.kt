/*
 * Presents a unit-settings flow as a flow of short distance units, handing each value's conversion
 * to ShortDistanceCollector.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShortDistanceFlow(
    private val source: Flow<MeasurementUnitSetting>
) : Flow<MeasurementUnit.Distance.ShortDistance> {

    override suspend fun collect(collector: FlowCollector<MeasurementUnit.Distance.ShortDistance>) {
        // Completes or fails when the source does, and each collect call starts a new collection
        // of the source.
        source.collect(ShortDistanceCollector(collector))
    }
}
