/*
 * Existing shapes: polygon by points, or circle keeping outline points, center and radius.
 */
package ai.evtalix.aircontrol2.util.map_polygon.model

import com.mapbox.geojson.Point

sealed class PolygonEditType {
    data class Polygon(val points: List<Point>): PolygonEditType()
    data class Circle(val points: List<Point>, val center: Point, val radius: Double) : PolygonEditType()
}
