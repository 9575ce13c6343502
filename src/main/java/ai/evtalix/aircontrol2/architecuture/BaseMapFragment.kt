/*
 * Base fragment for screens that show a Mapbox map, leaving the binding, the map view, the root
 * layout and the reaction to style changes to subclasses. onCreateView inflates through
 * getBinding, turns off rotation, creates the annotation manager and restores the camera center
 * and zoom saved by onSaveInstanceState under the "camera_position" key. onViewCreated collects
 * style events while the view is started and passes each applied style to onStyleUpdated. Each
 * onResume starts a scale-bar units collector through launchUntilPaused. setPin keeps at most one
 * pin on the map, stored in currentPin.
 */
package ai.evtalix.aircontrol2.architecuture

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.MapViewModel
import ai.evtalix.aircontrol2.feature.map.model.MapStyleEvent
import ai.evtalix.aircontrol2.util.ext.observeAndApplyStyle
import ai.evtalix.aircontrol2.util.launchUntilPaused
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class BaseMapFragment: Hilt_BaseMapFragment() {

    /**
     * Scoped to this fragment and created lazily, so the first access may be the restore step
     * inside onCreateView.
     */
    internal val mapViewModel: MapViewModel by viewModels()

    private lateinit var binding: ViewBinding
    lateinit var mapView: MapView

    /**
     * Set to true only when onCreateView restored a saved camera, and never reset in this class,
     * so subclasses can read it to avoid moving the restored camera.
     */
    var existingCameraPosition = false

    private lateinit var annotationManager: PointAnnotationManager
    /**
     * The single pin annotation, or null when no pin is shown.
     */
    private var currentPin: PointAnnotation? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // getBinding runs before getMap, so subclasses can take the map view from the binding.
        binding = getBinding(inflater, container, savedInstanceState)
        mapView = getMap().also {
            it.gestures.rotateEnabled = false
        }

        // setPin uses this manager, so it can only be called after onCreateView has run.
        annotationManager = mapView.annotations.createPointAnnotationManager()

        if(savedInstanceState != null) {
            // A missing key skips the restore and leaves existingCameraPosition false.
            savedInstanceState.getString("camera_position")?.let {
                val savedPoint = mapViewModel.deserializePoint(it)
                existingCameraPosition = true
                updateCameraPosition(savedPoint)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapViewModel.mapStyleEvent.collect { event ->
                    if(event is MapStyleEvent.StyleUpdate) {
                        mapView.observeAndApplyStyle(
                            lifecycleOwner = viewLifecycleOwner,
                            mapboxPath = event.stylePath,
                            evtalixMapStyle = mapViewModel.mapStyle,
                            onStyle = { style, _ -> onStyleUpdated(style) }
                        )
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val cameraState = mapView.mapboxMap.cameraState
        // Only the camera is written to the bundle, so a pin set through setPin is not kept across
        // recreation.
        outState.putString("camera_position", mapViewModel.serializePoint(cameraState))
    }

    override fun onResume() {
        super.onResume()
        // A new collector is launched on every resume, not once per view.
        setupMapCollectors()
    }

    private fun setupMapCollectors() {
        lifecycleScope.launchUntilPaused(this) {
            launch {
                mapViewModel.isMetric.collect {
                    // Each value emitted by isMetric switches the scale bar between metric and
                    // imperial units.
                    mapView.scalebar.updateSettings { metricUnits = it }
                }
            }
        }
    }

    /**
     * Copies only center and zoom into the new camera, so bearing, pitch and padding keep their
     * current values.
     */
    fun updateCameraPosition(cameraState: CameraState) {
        CameraOptions.Builder()
            .center(cameraState.center)
            .zoom(cameraState.zoom)
            .build()
            .also(mapView.mapboxMap::setCamera)
    }

    /**
     * For example, setPin(A) creates the pin at A, setPin(B) moves it to B, setPin(null) deletes
     * it, and a second setPin(null) returns without doing anything.
     */
    fun setPin(point: Point?) {
        if(point == null) {
            val pin = currentPin
            if(pin == null) {
                return
            } else {
                annotationManager.delete(pin)
                currentPin = null
            }
        } else {
            if(currentPin == null) {
                // If the drawable cannot be turned into a bitmap, no pin is created and the update
                // below is skipped, so the call has no effect.
                convertDrawableToBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pin_marker))?.let { bitmap ->
                    currentPin = PointAnnotationOptions()
                        .withPoint(point)
                        .withIconAnchor(IconAnchor.BOTTOM)
                        .withIconImage(bitmap)
                        .let { annotationManager.create(it) }
                }
            }

            // Also runs right after the pin is created, writing the same point again.
            currentPin?.let {
                it.point = point
                annotationManager.update(it)
            }
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap, while any other drawable is drawn onto a new
     * bitmap at its intrinsic size, and a drawable without a constant state gives null.
     */
    private fun convertDrawableToBitmap(sourceDrawable: Drawable?): Bitmap? {
        if (sourceDrawable == null) {
            return null
        }
        return if (sourceDrawable is BitmapDrawable) {
            sourceDrawable.bitmap
        } else {
            // copying drawable object to not manipulate on the same reference
            val constantState = sourceDrawable.constantState ?: return null
            val drawable = constantState.newDrawable().mutate()
            val bitmap: Bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds span the whole bitmap, so the drawable fills it.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    fun setMapVisible(visible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the layout's space while the map is hidden.
        getRootLayout().visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding
    abstract fun getMap(): MapView
    abstract fun getRootLayout(): View
    /**
     * Called with each style that observeAndApplyStyle reports as applied.
     */
    abstract fun onStyleUpdated(style: Style)

}
