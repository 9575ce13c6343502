/*
 * Turns each mission detail emission into LAANC airspace data for the view model. It picks a
 * location from the mission: the outer ring of the mission area polygon when that ring has points,
 * otherwise the address converted to a point. With no location, whether from a null state, missing
 * data or a failed conversion, it reports unrestricted airspace. Otherwise it queries the map
 * against the LAANC layers of the given style through fetchLaancInfo.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.feature.mission.model.toFeature
import ai.evtalix.aircontrol2.feature.mission.model.toLoc
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle
import ai.evtalix.aircontrol2.services.api.mapbox.model.getLaancLayers
import ai.evtalix.aircontrol2.services.map.model.LocationType
import ai.evtalix.aircontrol2.util.common.models.toPoint
import ai.evtalix.aircontrol2.util.ext.fetchLaancInfo

import com.mapbox.geojson.Polygon

import kotlinx.coroutines.flow.FlowCollector

class MissionDetailLaancCollector(
    private val evtalixMapStyle: EvtalixMapStyle,
    private val fragment: AirspaceMapFragment
) : FlowCollector<MissionDetailState?> {
    override suspend fun emit(value: MissionDetailState?) {
        // Prefer the mission area's outer ring, otherwise fall back to the mission address point
        val locationType = try {
            // as? yields null for any geometry that is not a Polygon, such as a MultiPolygon, so
            // such missions fall back to the address.
            val area = value?.mission?.missionArea?.toFeature()?.geometry() as? Polygon
            val location = value?.mission?.address.toLoc()?.toPoint()
            // In GeoJSON the first ring of a polygon is its outer boundary; a missing or empty
            // ring also falls through to the address point.
            area?.coordinates()?.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
                LocationType.Area(it)
            } ?: location?.let {
                LocationType.Point(it)
            }
        } catch (ex: Exception) {
            // Any exception during conversion is treated the same as having no location.
            null
        }

        val laancLayers = evtalixMapStyle.getLaancLayers()

        val laancData = if (locationType == null) {
            MapLaancData.UnrestrictedAirspace
        } else {
            fragment.mapView.mapboxMap.fetchLaancInfo(locationType, laancLayers)
        }

        // This runs for every emission, so a null mission state replaces earlier data with
        // UnrestrictedAirspace.
        fragment.viewModel.updateAirspaceLaanc(laancData)
    }
}
