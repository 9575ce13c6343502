/*
 * A flow collector that passes each cropped polygon list, null included, straight to the
 * fragment's updateCroppedLaanc.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import kotlinx.coroutines.flow.FlowCollector

class CroppedLaancCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<List<GeoPolygon>?> {

    override suspend fun emit(value: List<GeoPolygon>?) {
        fragment.updateCroppedLaanc(value)
    }
}
