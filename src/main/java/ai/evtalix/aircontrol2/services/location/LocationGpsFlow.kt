/*
 * Turns a nullable Location flow into a Boolean flow that reports, for each source emission,
 * whether a location is present.
 */
package ai.evtalix.aircontrol2.services.location

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationGpsFlow(private val source: Flow<Location?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LocationGpsCollector(collector))
    }
}
