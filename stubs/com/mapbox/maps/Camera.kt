// Stand-in for CameraOptions and CameraState of the Mapbox Maps SDK (com.mapbox.maps), which no
// registry here serves.
package com.mapbox.maps

import com.mapbox.geojson.Point

/**
 * A camera change; fields left null keep the current value.
 */
class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun build() = CameraOptions(center, padding, zoom)
    }
}

/**
 * The whole camera of a map at one moment.
 */
data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)
