/*
 * Forwards requested LAANC areas from single-event wrappers to the fragment's polygon update.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea

import kotlinx.coroutines.flow.FlowCollector

class RequestedLaancEventCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<RequestedLaancArea?>> {

    override suspend fun emit(value: SingleEvent<RequestedLaancArea?>) {
        // A null here, including an event whose area is itself null, returns early, so this path
        // never clears the polygon.
        val mapLaancArea = value.contentIfNotHandled ?: return

        fragment.updateRequestedLaancPolygon(mapLaancArea)
    }
}
