/*
 * Backs the type dialog: when created it points the map camera at the LAANC area, and when a type
 * is chosen it stores the type with that area. The area comes from getLaancBounds, which prefers
 * the repository's seed and otherwise builds a default polygon around the airspace repository's
 * current coordinates. After a type is saved the seed is cleared, so later lookups use the default
 * area.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.services.map.MapService
import ai.evtalix.aircontrol2.services.map.model.LocationType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.getPoints

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMeasurement

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LaancTypeViewModel @Inject constructor(
    private val application: Application,
    private val evtalixLaancRepository: EvtalixLaancRepository,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
    private val mapService: MapService
) :
    ObservableViewModel(application) {

    init {
        viewModelScope.launch {
            moveCameraToRegion()
        }
    }

    /**
     * Returns the seed when one is set, else a default polygon around the current point, else null
     * if latitude or longitude is missing. The default points are computed even when the seed
     * wins. Point.fromLngLat takes longitude first.
     */
    private fun getLaancBounds(): PolygonEditType? {
        val lat = evtalixAirspaceRepository.latitude.value
        val lng = evtalixAirspaceRepository.longitude.value

        val points = if (lat != null && lng != null) {
            evtalixLaancRepository.getDefaultLaancPoints(Point.fromLngLat(lng, lat))
        } else {
            null
        }

        val polygon = points?.let { PolygonEditType.Polygon(it) }
        return evtalixLaancRepository.laancSeed ?: polygon
    }

    private suspend fun moveCameraToRegion() {
        // Nothing is sent when there is no area or it has no points.
        val laancBounds = getLaancBounds() ?: return
        val laancBoundPoints = laancBounds.getPoints()

        if (laancBoundPoints.isEmpty()) return
        // The points form the single outer ring of a polygon, and TurfMeasurement.center returns
        // the centre of its bounding box. For example, points spanning longitudes -122 to -121 and
        // latitudes 37 to 38 give (-121.5, 37.5).
        val center = TurfMeasurement.center(Feature.fromGeometry(com.mapbox.geojson.Polygon.fromLngLats(listOf(laancBoundPoints)))).geometry() as Point
        // The LAANC marker goes at that centre, while overrideCamera hands the whole point list to
        // the map service.
        mapService.onMarkerEvent(
            MarkerEvent(
                type = SystemMarkerType.LAANC,
                point = center,
                overrideCamera = LocationType.Area(area = laancBoundPoints)
            )
        )
    }

    fun clearSavedValues() {
        // Both resets run in order inside one coroutine on viewModelScope.
        viewModelScope.launch {
            evtalixLaancRepository.setRequestedStartDateTime(null)
            evtalixLaancRepository.setRequestedDuration(0L)
        }
    }

    fun onSetType(type: LaancType) {
        viewModelScope.launch {
            // The bounds are read before the seed is cleared, so a pending seed is the area saved
            // with the type. Nulling it afterwards limits the seed to a single choice.
            evtalixLaancRepository.setLaancType(type, getLaancBounds())
            evtalixLaancRepository.laancSeed = null
        }
    }

}
