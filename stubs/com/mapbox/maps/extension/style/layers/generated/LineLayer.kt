// Stand-in for LineLayer and its lineLayer builder of the Mapbox Maps SDK style extension, which no
// registry here serves. It keeps its source id and the paint values set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

class LineLayer(layerId: String, val sourceId: String) : Layer(layerId) {

    var lineColor: String? = null
        private set

    var lineOpacity: Double? = null
        private set

    var lineWidth: Double? = null
        private set

    fun lineColor(lineColor: String): LineLayer = apply { this.lineColor = lineColor }

    fun lineOpacity(lineOpacity: Double): LineLayer = apply { this.lineOpacity = lineOpacity }

    fun lineWidth(lineWidth: Double): LineLayer = apply { this.lineWidth = lineWidth }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
