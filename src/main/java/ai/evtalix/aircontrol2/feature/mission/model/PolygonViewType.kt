/*
 * Describes how a polygon is drawn: rectangle, circle or free polygon, each with a color string
 * and outline points.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import com.mapbox.geojson.Point

sealed class PolygonViewType() {
    data class Rectangle(
        val color: String,
        val points: List<Point>
    ) : PolygonViewType()

    /**
     * Circle also keeps its center and radius next to the outline points.
     */
    data class Circle(
        val color: String,
        val points: List<Point>,
        val center: Point,
        val radius: Double
    ) : PolygonViewType()

    data class Polygon(
        val color: String,
        val points: List<Point>
    ) : PolygonViewType()
}
