// Stand-in for FillLayer and its fillLayer builder of the Mapbox Maps SDK style extension, which no
// registry here serves. It keeps its source id and the paint values set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

class FillLayer(layerId: String, val sourceId: String) : Layer(layerId) {

    var fillColor: String? = null
        private set

    var fillOpacity: Double? = null
        private set

    fun fillColor(fillColor: String): FillLayer = apply { this.fillColor = fillColor }

    fun fillOpacity(fillOpacity: Double): FillLayer = apply { this.fillOpacity = fillOpacity }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
