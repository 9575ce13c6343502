/*
 * Builds the app's airspace overlay on a Mapbox style, queries rendered map features and turns
 * them into LAANC eligibility. observeAndApplyStyle loads a style URI, then collects a StateFlow
 * of EvtalixMapStyle; for each non-null value, addEvtalixStyle adds missing sources first and then
 * adds or removes layers according to layerSettings. fetchLaancInfo turns a location into a screen
 * box, suspends on the callback-bridging queryRenderedFeatures, and reduces the matching features
 * to their lowest ceilings. styleCollectJob is top-level state shared by every MapView, so each
 * observeAndApplyStyle call cancels the collection started by the previous call.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace.AirspaceMapLayer
import ai.evtalix.aircontrol2.feature.mission.model.AutoApprovalStatus
import ai.evtalix.aircontrol2.feature.mission.model.FurtherCoordinationStatus
import ai.evtalix.aircontrol2.feature.mission.model.LaancEligibility
import ai.evtalix.aircontrol2.feature.mission.model.MapLaancData
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle
import ai.evtalix.aircontrol2.services.map.model.LocationType
import ai.evtalix.aircontrol2.util.toScreenBox
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.plugin.locationcomponent.location
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds the one live style collection for the whole process; it is cancelled at the start of
 * observeAndApplyStyle but replaced only once the new style finishes loading.
 */
private var styleCollectJob: Job? = null

suspend fun Style.addEvtalixStyle(
    evtalixMapStyle: EvtalixMapStyle,
    onLayerError: (AnalyticEvent.MapboxError) -> Unit = {},
) {
    // Layers added next refer to sources by handle, so the sources are added first.
    addSources(evtalixMapStyle)

    addEvtalixLayers(evtalixMapStyle, onLayerError)
}

fun Style.addSources(evtalixMapStyle: EvtalixMapStyle) {
    for (source in evtalixMapStyle.airspaceMap.sources) {
        val sourceUrl = source.sourceUrl
        val handle = source.handle
        // A source without a URL or handle is skipped without any log.
        if (sourceUrl != null && handle != null) {
            // An existing source is left as is, so repeated flow emissions do not add it twice,
            // and a changed URL for the same handle is not applied.
            if (getSource(handle) == null) {
                // Formats are matched as exact strings; any other value is logged and skipped, and
                // layers that use such a source are still attempted.
                when (source.dataFormat) {
                    "vector" ->
                        addSource(vectorSource(handle) {
                            url(sourceUrl)
                        })

                    "geojson" -> {
                        addSource(geoJsonSource(handle) {
                            url(sourceUrl)
                        })
                    }

                    "raster-dem" -> {
                        addSource(rasterDemSource(handle) {
                            url(sourceUrl)
                        })
                    }

                    else -> {
                        Log.d("Style-ext", "buildStyle: Unsupported data format: ${source.dataFormat}")
                    }
                }
            }
        }
    }
}

fun Style.addEvtalixLayers(
    evtalixMapStyle: EvtalixMapStyle,
    onLayerError: (AnalyticEvent.MapboxError) -> Unit = {},
) {
    // Flattens every section's layers and then appends the modifiers, so modifier layers are
    // visited last and, being added with no position, end up above the section layers.
    val layers: MutableList<AirspaceMapLayer> = mutableListOf()
    evtalixMapStyle.airspaceMap.sections.onEach { section ->
        layers.addAll(section.layers)
    }
    (layers + (evtalixMapStyle.airspaceMap.modifiers)).onEach { airspaceMapLayer ->
        airspaceMapLayer.styles?.get(evtalixMapStyle.selectedStyle?.id ?: "")?.onEach { airspaceMapStyleLayer ->
            val layerId = airspaceMapStyleLayer.styleLayerId
            if (layerId != null) {
                val styleLayerExists = styleLayerExists(layerId)

                // A layer is shown only when its setting is exactly true; a missing or false
                // setting removes a layer that is already present, so re-emitting changed settings
                // adds and removes layers incrementally.
                if (evtalixMapStyle.layerSettings[airspaceMapLayer.id] == true) {
                    if (!styleLayerExists) {
                        // Copies the JSON so the id and source edits below do not change the
                        // shared rawStyle kept in the model.
                        val rawLayerObj =
                            airspaceMapStyleLayer.rawStyle?.deepCopy()

                        // The id and source from the model overwrite whatever the raw JSON held.
                        rawLayerObj?.addProperty("id", layerId)
                        rawLayerObj?.addProperty("source", airspaceMapStyleLayer.sourceLayer)

                        val sourceLayer = rawLayerObj?.get("source-layer")?.asNullableString()
                        // If there is no source-layer, make sure to remove the "source-layer" field
                        if (sourceLayer == null) {
                            rawLayerObj?.remove("source-layer")
                        }

                        // If the JSON does not parse into a Value, the layer is skipped without
                        // reporting an error.
                        Value.fromJson(rawLayerObj.toString()).value?.let { layerValue ->
                            val layerError = addStyleLayer(layerValue, null)
                            // A failed add is reported through the callback and logged, and the
                            // loop goes on with the next layer.
                            if (layerError.isError) {
                                onLayerError(
                                    AnalyticEvent.MapboxError(
                                        errorType = AnalyticEvent.MapboxErrorType.ADD_LAYER_ERROR,
                                        message = layerError.error!!,
                                    )
                                )
                                Log.e("Style-ext", "addEvtalixLayers: Error adding layer: ${layerError.error}")
                            }
                        }
                    }
                } else if (styleLayerExists) {
                    removeStyleLayer(layerId)
                }
            }
        }
    }
}

    /**
     * Returns Error when no screen box can be made or the query fails, UnrestrictedAirspace when
     * no feature of the given layers is rendered there, and otherwise RestrictedAirspace with
     * separate results for the two kinds of authorization.
     */
    suspend fun MapboxMap.fetchLaancInfo(
        location: LocationType,
        layerIds: List<String>,
    ): MapLaancData {

        val queryOptions = RenderedQueryOptions(
            layerIds,
            null,
        )

        val screenBox: ScreenBox? = when (location) {
            is LocationType.Area -> location.area.toScreenBox(this)
            is LocationType.Point -> {
                val pointLocation = pixelForCoordinate(location.point)
                // A point becomes a zero-size box whose min and max corners are the same pixel.
                ScreenBox(pointLocation, pointLocation)
            }
        }

        if (screenBox == null) {
            return MapLaancData.Error
        }

        val screenBoxQuery = RenderedQueryGeometry(screenBox)

        // A null list means the query failed, which is kept apart from an empty result.
        val features = queryRenderedFeatures(screenBoxQuery, queryOptions) ?: return MapLaancData.Error

        if (features.isEmpty()) {
            return MapLaancData.UnrestrictedAirspace
        }

        // Filter for features where APT1_ENABLED contains "107-FC"
        val laanc107Features = features.filter {
            // Matches against the JSON text of the property; when the property is missing,
            // toString gives "null", which never matches.
            it.feature.properties()?.get("APT1_ENABLED").toString().contains("107-FC")
        }

        // The lowest ceiling among matching features governs; for example, ceilings 200 and 100
        // give 100. Features without a readable ceiling are ignored, and if none remain the result
        // is 0.
        val laanc107Ceiling: Int = laanc107Features
            .mapNotNull { it.ceilingOrNull() }
            .minOrNull() ?: 0

        // Filter for features where APT1_ENABLED contains "44809-AA"
        val laanc44809Features = features.filter {
            it.feature.properties()?.get("APT1_ENABLED").toString().contains("44809-AA")
        }

        val laanc44809Ceiling: Int = laanc44809Features
            .mapNotNull { it.ceilingOrNull() }
            .minOrNull() ?: 0

        val laanc107Data = LaancEligibility(
            autoApprovalStatus = if (laanc107Ceiling > 0) {
                AutoApprovalStatus.AutoApproved(
                    maxAltitude = Measurement(MeasurementUnit.Distance.ShortDistance.Feet, laanc107Ceiling.toDouble())
                )
            } else {
                AutoApprovalStatus.None
            },
            furtherCoordinationStatus = if (laanc107Ceiling > 0) {
                // Further coordination is always offered at a fixed 400 feet whenever a positive
                // 107 ceiling exists.
                FurtherCoordinationStatus.FurtherCoordination(
                    furthCoordinationAltitude = Measurement(MeasurementUnit.Distance.ShortDistance.Feet, 400.0)
                )
            } else {
                FurtherCoordinationStatus.None
            },
        )

        val laanc44809Data = LaancEligibility(
            autoApprovalStatus = if (laanc44809Ceiling > 0) {
                AutoApprovalStatus.AutoApproved(
                    maxAltitude = Measurement(MeasurementUnit.Distance.ShortDistance.Feet, laanc44809Ceiling.toDouble())
                )
            } else {
                AutoApprovalStatus.None
            },
            furtherCoordinationStatus = FurtherCoordinationStatus.None,
        )

        // The 44809 result is reported as recreational and the 107 result as commercial; only the
        // commercial one can carry further coordination.
        return MapLaancData.RestrictedAirspace(
            recreational = laanc44809Data,
            commercial = laanc107Data,
        )

    }

/**
 * The feature's CEILING in feet, stored as a number or as its text; null when it has none.
 */
fun QueriedFeature.ceilingOrNull(): Int? =
    feature.properties()?.get("CEILING")?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()

suspend fun MapboxMap.queryRenderedFeatures(
    geometry: RenderedQueryGeometry,
    options: RenderedQueryOptions,
): List<QueriedFeature>? {
    // Cancelling the coroutine does not stop the native query; the isActive check below only skips
    // resuming once it has been cancelled.
    return suspendCancellableCoroutine { continuation ->
        val callback = QueryFeaturesCallback { expected ->
            // Null when the query fails, so callers can tell a failure from an empty result.
            val features = if (expected.isError) {
                null
            } else {
                expected.value ?: emptyList()
            }

            if (continuation.isActive) {
                continuation.resume(features)
            }
        }

        // Resolves to MapboxMap's three-argument callback overload, not to this function.
        queryRenderedFeatures(geometry, options, callback)
    }
}

suspend fun MapView.observeAndApplyStyle(
    lifecycleOwner: LifecycleOwner,
    mapboxPath: String,
    evtalixMapStyle: StateFlow<EvtalixMapStyle?>,
    displayLocation: Boolean = true,
    onLayerError: (AnalyticEvent.MapboxError) -> Unit = {},
    onStyle: (Style, EvtalixMapStyle?) -> Unit = {_, _ ->},
) {
    val mapView = this
    val mapboxMap = mapView.mapboxMap
    // Stops the previous collection so two observers do not both edit styles; the replacement
    // starts only after loadStyleUri calls back.
    styleCollectJob?.cancel()

    mapboxMap.loadStyleUri(mapboxPath) { style ->
        styleCollectJob = lifecycleOwner.lifecycleScope.launch {
            // Each emission re-applies the whole style, and the existence checks mean only missing
            // sources and changed layer settings take effect.
            evtalixMapStyle.collect { evtalixMapStyleInfo ->
                evtalixMapStyleInfo?.let {
                    style.addEvtalixStyle(evtalixMapStyleInfo, onLayerError)
                }

                // Location display is enabled again on every emission, including null ones.
                if (displayLocation) {
                    mapView.location.updateSettings {
                        enabled = true
                    }
                }

                // onStyle is called for every emission, with a null style value when the flow
                // holds none.
                onStyle(style, evtalixMapStyleInfo)
            }
        }
    }
}
