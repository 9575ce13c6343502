/*
 * Turns polygon events from the fragment's view model into mission polygons created through the
 * fragment.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.convertToPolygonView
import kotlinx.coroutines.flow.FlowCollector

/** Creates a mission polygon from each polygon event that was not handled yet. */
internal class PolygonEventEmitter(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<GeoPolygon>?> {

    override suspend fun emit(value: SingleEvent<GeoPolygon>?) {
        // A null event, or a null contentIfNotHandled, ends the call, so no polygon is created.
        val geoFeature = value?.contentIfNotHandled ?: return

        // createMissionPolygon takes the polygon view form, not the GeoPolygon itself.
        val polygonView = geoFeature.convertToPolygonView()

        fragment.createMissionPolygon(polygonView)
    }
}
