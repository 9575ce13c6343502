/*
 * Exposes map state to the UI by re-publishing streams from the map repository, map service,
 * location service and settings, and passes camera and marker actions on to the map service. The
 * my-location actions read the latest known location, turn it into a point and send a camera
 * location to the map service; if there is no fix, nothing happens. Camera state is converted to
 * and from JSON with Gson.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.feature.map.model.MapLocationZoom
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.services.api.laanc.model.LaancSourceLayer
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.map.MapService
import ai.evtalix.aircontrol2.services.map.model.CameraHorizontalOffsetType
import ai.evtalix.aircontrol2.services.map.model.CameraLocation
import ai.evtalix.aircontrol2.services.map.model.LocationType
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import android.app.Application
import android.view.View

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MapViewModel @Inject constructor(
    private val application: Application,
    private val evtalixMapRepository: EvtalixMapRepository,
    private val locationService: LocationService,
    private val mapService: MapService,
    private val gson: Gson,
    private val settingsDataStore: SettingsDataStore
) : ObservableViewModel(application) {
    val mapStyleEvent = evtalixMapRepository.mapStyleEvent

    val mapStyle = evtalixMapRepository.style

    /**
     * Starts eagerly with false, so observers see non-metric until the first unit setting arrives.
     */
    val isMetric = settingsDataStore.unitSettings
        .map {
            it.system == UnitSystem.METRIC
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val airspaceMarker = mapService.airspaceMarker

    val cameraLocation = mapService.cameraLocation

    val userLocation = locationService.location

    /**
     * A plain mutable map, so changes to it are not sent to any observer.
     */
    val croppedLaancSources = mutableMapOf<Int, LaancSourceLayer>()

    /**
     * Passes usePoint into the camera location and does nothing when no location is known.
     */
    fun onMyLocation(offsetType: CameraHorizontalOffsetType, usePoint: Boolean) {
        getLocationPoint()?.let { point ->
            moveCameraEvent(
                CameraLocation(LocationType.Point(point), usePoint)
            )
        }
    }

    fun moveCameraEvent(cameraLocation: CameraLocation) {
        mapService.onCameraUpdated(cameraLocation)
    }

    fun onButtonClick(v: View) {
        when (v.id) {
            // Unlike onMyLocation, this leaves the camera location's second argument at its
            // default.
            R.id.btnMyLocation -> {
                getLocationPoint()?.let { point ->
                    moveCameraEvent(CameraLocation(LocationType.Point(point)))
                }
            }
        }
    }

    fun onMarkerEvent(markerEvent: MarkerEvent) {
        mapService.onMarkerEvent(markerEvent)
    }

    /**
     * Reads the location's current value once instead of collecting the stream, so the result is
     * the last known fix at call time.
     */
    private fun getLocationPoint(): Point? {
        val location = locationService.location.value
        val lat = location?.latitude
        val lon = location?.longitude
        // Both coordinates must be present. Point.fromLngLat takes longitude first, so latitude
        // 40.7 and longitude -74.0 become fromLngLat(-74.0, 40.7).
        return if (lat != null && lon != null) {
            Point.fromLngLat(lon, lat)
        } else {
            null
        }
    }

    fun serializePoint(point: CameraState): String = gson.toJson(point)

    /**
     * Expects JSON in the shape that serializePoint produces.
     */
    fun deserializePoint(point: String): CameraState = gson.fromJson(point, CameraState::class.java)

    //Set a cameralocation from outside the activity
    fun setMapboxCameraLocation(cameraLocation: MapLocationZoom) {
         mapService.setMapboxCameraLocation(cameraLocation)
    }

    //get the current camera location even if you open up the activity again.
    fun getMapboxCameraLocation(): MapLocationZoom? = mapService.getMapboxCameraLocation()


    companion object {
        private const val TAG = "MapViewModel"
    }
}
