// Stand-in for the value types ScreenCoordinate, ScreenBox, EdgeInsets, CoordinateBounds and Size of
// the Mapbox Maps SDK (com.mapbox.maps), which no registry here serves.
package com.mapbox.maps

import com.mapbox.geojson.Point

/**
 * A pixel position on the map view, from its top-left corner.
 */
data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

/**
 * Insets in pixels, in the order top, left, bottom, right.
 */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class Size(val width: Float, val height: Float)

class CoordinateBounds(val southwest: Point, val northeast: Point) {
    fun center(): Point = Point.fromLngLat(
        (southwest.longitude() + northeast.longitude()) / 2,
        (southwest.latitude() + northeast.latitude()) / 2,
    )
}
