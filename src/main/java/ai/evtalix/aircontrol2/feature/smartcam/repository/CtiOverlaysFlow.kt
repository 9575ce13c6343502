/*
 * Wraps a profile-state flow as a Boolean flow of the ctiOverlays flag, mapping values as they are
 * collected.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.account.model.ProfileState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CtiOverlaysFlow(private val source: Flow<ProfileState?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call runs the source again through a new mapping collector.
        source.collect(CtiOverlaysCollector(collector))
    }
}
