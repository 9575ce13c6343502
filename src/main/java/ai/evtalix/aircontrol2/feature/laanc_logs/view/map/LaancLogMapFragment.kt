/*
 * Shows one LAANC authorization polygon for a single log record on a map. The record id is read
 * from the fragment arguments when the view is created. Once the map style is ready, the view
 * model's polygon flow for that id is collected, and each emission redraws the polygon. The map is
 * made visible whenever a non-null polygon arrives. Each redraw removes every source and layer
 * tracked in polygonSources, then creates a GeoJSON source with fill and line layers under the
 * "detail" prefix and styles them with the polygon's colour.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.map

import ai.evtalix.aircontrol2.databinding.FragmentBaseMapBinding
import ai.evtalix.aircontrol2.feature.map.model.MapLayerConstants
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.services.api.laanc.model.LaancSourceLayer
import ai.evtalix.aircontrol2.util.launchUntilPaused

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.turf.TurfMeasurement

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LaancLogMapFragment : Hilt_LaancLogMapFragment() {
    companion object {
        private const val TAG: String = "LaancLogMapFragment"
        const val RECORD_ID_ARG = "record_id"
    }
    /**
     * Assigned in getBinding; getMap and getRootLayout read it, so calling them before getBinding
     * has run throws.
     */
    private lateinit var binding: FragmentBaseMapBinding
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        binding = FragmentBaseMapBinding.inflate(inflater, container, false)
        return binding
    }
    override fun getMap(): MapView = binding.mapView
    override fun getRootLayout(): View = binding.rootLayout
    private val viewModel: LaancLogMapViewModel by viewModels()

    /**
     * Maps an ID prefix to the source, fill and line IDs added for it, so updateAuthPolygon can
     * remove them before the next draw; only "detail" is used here.
     */
    private val polygonSources: MutableMap<String, LaancSourceLayer> = mutableMapOf()
    var recordId: Long? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle.getLong returns 0 when the key is absent, so recordId is null only when the
        // fragment has no arguments at all.
        recordId = arguments?.getLong(RECORD_ID_ARG)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStyleUpdated(style: Style) {
        lifecycleScope.launchUntilPaused(this) {
            launch {
                recordId?.let { id ->
                    viewModel.getGeoPolygon(id).collect {
                        updateAuthPolygon(it, style)
                        if(it != null) {
                            withContext(Dispatchers.Main) {
                                setMapVisible(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the source and both layers only when they are missing, so repeated calls with one
     * prefix create no duplicates, then records their IDs. The layer builders are empty;
     * updateAuthPolygon applies the styling. With a null style nothing is added, but the IDs are
     * still recorded.
     */
    private fun createCroppedLaancSource(laancIDPrefix: String, style: Style?) {
        val laancAuthLayerSourceID = MapLayerConstants.getLaancSource(laancIDPrefix)
        val laancAuthLayerID = MapLayerConstants.getLaancFill(laancIDPrefix)
        val laancAuthLineID = MapLayerConstants.getLaancLine(laancIDPrefix)

        val laancAuthLayerSource = style?.getSourceAs<GeoJsonSource>(laancAuthLayerSourceID)

        if (laancAuthLayerSource == null) {
            style?.addSource(geoJsonSource(laancAuthLayerSourceID))
        }

        val laancAuthLayer = style?.getLayerAs<FillLayer>(laancAuthLayerID)
        if (laancAuthLayer == null) {
            style?.addLayer(fillLayer(laancAuthLayerID, laancAuthLayerSourceID) {
            })
        }
        val laancAuthLayerBoundary = style?.getLayerAs<LineLayer>(laancAuthLineID)
        if (laancAuthLayerBoundary == null) {
            style?.addLayer(lineLayer(laancAuthLineID, laancAuthLayerSourceID) {
            })
        }
        polygonSources[laancIDPrefix] =
            LaancSourceLayer(
                laancAuthLayerSourceID,
                laancAuthLayerID,
                laancAuthLineID
            )
    }

    fun updateAuthPolygon(
        geoPolygon: GeoPolygon?,
        style: Style?
    ) {
        // Drop the previously drawn polygon before drawing the new one
        polygonSources.values.forEach {
            style?.removeStyleSource(it.source)
            style?.removeStyleLayer(it.layer)
            style?.removeStyleLayer(it.line)

        }
        // Emptied after removal so the next call does not try to remove IDs that are already gone.
        polygonSources.clear()
        val feature = geoPolygon?.feature
        // This runs after the teardown, so a null polygon, or one without a feature, leaves the
        // map with no polygon drawn.
        if (geoPolygon == null || feature == null) return
        // The camera moves only when existingCameraPosition is false. It is then centred on the
        // centre of the feature's bounding box at zoom 14.
        if (!existingCameraPosition) {
            val centerPoint = TurfMeasurement.center(feature).geometry() as Point
            val cameraPosition = CameraOptions.Builder()
                .center(centerPoint)
                .zoom(14.0)
                .build()
            mapView.getMapboxMap().setCamera(cameraPosition)
        }
        createCroppedLaancSource("detail", style)

        // Looked up again by ID because createCroppedLaancSource only adds the objects and does
        // not return them.
        val laancAuthLayerSource = style?.getSourceAs<GeoJsonSource>(MapLayerConstants.getLaancSource("detail"))

        val laancAuthLayer = style?.getLayerAs<FillLayer>(MapLayerConstants.getLaancFill("detail"))

        val laancAuthLayerBoundary =
            style?.getLayerAs<LineLayer>(MapLayerConstants.getLaancLine("detail"))

        // If any lookup fails, for example with a null style, any layer that was found is hidden
        // and nothing is drawn.
        if (laancAuthLayerSource == null || laancAuthLayer == null || laancAuthLayerBoundary == null) {
            laancAuthLayer?.fillOpacity(0.0)
            laancAuthLayerBoundary?.lineOpacity(0.0)
            return
        }

        val color = geoPolygon.color
        // Fill and outline share the polygon's colour at 0.5 opacity, and the outline is 3 pixels
        // wide.
        laancAuthLayerSource.feature(feature)
        laancAuthLayerBoundary.lineWidth(3.0)
        laancAuthLayer.fillColor(color)
        laancAuthLayerBoundary.lineColor(color)
        laancAuthLayer.fillOpacity(0.5)
        laancAuthLayerBoundary.lineOpacity(0.5)
    }
}
