/*
 * Forwards each upstream value to a Boolean collector as true when it is a non-null Location,
 * otherwise false.
 */
package ai.evtalix.aircontrol2.services.location

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

class LocationGpsCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Location?) != null)
    }
}
