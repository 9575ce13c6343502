/*
 * Shows a Mapbox map for a manual flight in landscape, with rotation gestures off and a back
 * button that forwards taps to an optional MapBackListener. Views are bound in onCreateView. Style
 * updates from MapViewModel are collected while the view is started and applied through
 * observeAndApplyStyle. On each resume the scale bar units follow the metric setting and the
 * camera is recentered on the user's location.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.map

import ai.evtalix.aircontrol2.databinding.FragmentConnectAircraftNewBinding
import ai.evtalix.aircontrol2.feature.map.MapViewModel
import ai.evtalix.aircontrol2.feature.map.model.MapStyleEvent
import ai.evtalix.aircontrol2.ui.widgets.CircularIconButton
import ai.evtalix.aircontrol2.util.launchUntilPaused
import ai.evtalix.aircontrol2.util.ext.observeAndApplyStyle

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

/**
 * This fragment handles the map UI rendering and interaction for an active flight.
 */
@AndroidEntryPoint
class ManualFlightMapFragment : Hilt_ManualFlightMapFragment() {
 
    private var currentStyle: String? = null
 
    private lateinit var backButton: CircularIconButton
    /**
     * Bound in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapView: MapView
 
    val mapViewModel: MapViewModel by viewModels()
    
    private lateinit var binding: FragmentConnectAircraftNewBinding
 
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
 
    /**
     * Set by the host; while it is null, back-button taps do nothing.
     */
    var buttonClickListener: MapBackListener? = null
 
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
 
        binding = FragmentConnectAircraftNewBinding.inflate(inflater, container, false)
        backButton = binding.backButton
        mapView = binding.mapView
        // Users cannot rotate the map by gesture, so the bearing changes only through code.
        mapView.gestures.rotateEnabled = false
 
       backButton.setOnClickListener {
         buttonClickListener?.onBack()
       }
 
        return binding.root
    }
 
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
 
        // By using viewLifecycleOwner instead of 'this', we ensure that this collector
        // is automatically stopped when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again from scratch each time
            // it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapViewModel.mapStyleEvent.collect { styleEvent ->
                    if (styleEvent is MapStyleEvent.StyleUpdate) {
                        // Only StyleUpdate events are handled; every other MapStyleEvent is
                        // ignored.
                        mapView.observeAndApplyStyle(
                            lifecycleOwner = viewLifecycleOwner,
                            mapboxPath = styleEvent.stylePath,
                            evtalixMapStyle = mapViewModel.mapStyle,
                            onStyle = { _, _ -> },
                        )
                    }
                }
            }
        }
    }
 
    override fun onResume() {
        super.onResume()
        // Both steps run on every resume, so returning to the foreground recenters the camera and
        // discards any panning done earlier.
        setupMapCollectors()
        moveToUserLocation()
    }
 
    private fun moveToUserLocation() {
        // Point takes longitude first. When userLocation has no value, the fixed fallback
        // coordinate is used instead of leaving the camera where it was.
        val userLocation = mapViewModel.userLocation.value?.run { Point.fromLngLat(longitude, latitude) } ?: Point.fromLngLat(-75.7127009, 36.0710395)
        val cameraOptions = CameraOptions.Builder()
            .center(Point.fromLngLat(userLocation.longitude(), userLocation.latitude()))
            .zoom(15.0)
            .build()
        // setCamera moves the camera at once, with no animation, to zoom 15 at that point.
        mapView.mapboxMap.setCamera(cameraOptions)
    }
 
    private fun setupMapCollectors() {
        lifecycleScope.launchUntilPaused(this) {
            launch {
                mapViewModel.isMetric.collect {
                    // Each emitted value switches the scale bar, with true giving metric units and
                    // false imperial.
                    mapView.scalebar.updateSettings { metricUnits = it }
                }
            }
        }
    }
 
    companion object {
        private const val TAG = "ManualFlightMapFragment"
    }
}
