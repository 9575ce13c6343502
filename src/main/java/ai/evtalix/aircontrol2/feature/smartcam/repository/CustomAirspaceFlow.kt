/*
 * Exposes a POI settings flow as a Boolean flow of its custom airspace flag, with one output per
 * source value.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomAirspaceFlow(private val source: Flow<SmartcamPOIState?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is read from the source until collect is called, and each call collects it
        // again.
        source.collect(CustomAirspaceCollector(collector))
    }
}
