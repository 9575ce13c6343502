/*
 * Turns each POI settings value into a flag saying whether custom airspace is on, then emits it
 * downstream.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState

import kotlinx.coroutines.flow.FlowCollector

internal class CustomAirspaceCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<SmartcamPOIState?> {
    override suspend fun emit(value: SmartcamPOIState?) {
        // Comparing with true makes a null state give false.
        downstream.emit(value?.customAirspace == true)
    }
}
