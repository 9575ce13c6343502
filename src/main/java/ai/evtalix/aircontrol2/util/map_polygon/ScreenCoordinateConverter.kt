/*
 * Declares how geographic points are projected to screen coordinates and how a tap is hit-tested
 * against candidate points.
 */
package ai.evtalix.aircontrol2.util.map_polygon

import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate

interface ScreenCoordinateConverter {
    val threshold: Float
    fun toScreenCoordinate(point: Point): ScreenCoordinate
    fun isPointClicked(clickedPoint: Point, points: List<Point>): Point?
}
