// Stand-in for the layer functions of the Mapbox Maps SDK style extension
// (com.mapbox.maps.extension.style.layers), which no registry here serves.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

/**
 * A layer whose id is already in the style is left as it is.
 */
fun Style.addLayer(layer: Layer) {
    layers.putIfAbsent(layer.layerId, layer)
}

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = layers[layerId] as? T
