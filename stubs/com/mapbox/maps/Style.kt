// Stand-in for com.mapbox.maps.Style of the Mapbox Maps SDK, which no registry here serves. Nothing
// is drawn: the style keeps its URI and the sources and layers added to it, by id, so they can be
// found, read back and removed.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    /**
     * Sources by id, in the order added.
     */
    internal val sources = LinkedHashMap<String, Source>()

    /**
     * Layers by id, in the order added: a typed layer object, or the Value it was added from.
     */
    @PublishedApi
    internal val layers = LinkedHashMap<String, Any>()

    fun styleLayerExists(layerId: String): Boolean = layers.containsKey(layerId)

    /**
     * Adds a layer given as its style JSON; fails without an "id" or when the id is taken.
     */
    fun addStyleLayer(parameters: Value, position: LayerPosition?): Expected<String, None> {
        val layerId = (parameters.contents as? Map<*, *>)?.get("id") as? String
            ?: return Expected("Layer must be an object with an \"id\"", null)
        if (layers.containsKey(layerId)) {
            return Expected("Layer $layerId already exists", null)
        }
        layers[layerId] = parameters
        return Expected(null, None)
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> =
        if (layers.remove(layerId) != null) Expected(null, None) else Expected("Layer $layerId is not in style", null)

    fun removeStyleSource(sourceId: String): Expected<String, None> =
        if (sources.remove(sourceId) != null) Expected(null, None) else Expected("Source $sourceId is not in style", null)
}

/**
 * Where a new layer goes among the others; the stand-in appends every layer.
 */
class LayerPosition
