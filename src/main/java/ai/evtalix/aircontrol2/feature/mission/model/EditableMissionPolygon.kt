/*
 * Models an editable mission area as a point polygon or a circle with center and radius.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import com.mapbox.geojson.Point

sealed class EditableMissionPolygon {
    data class Polygon(val points: List<Point>): EditableMissionPolygon()
    data class Circle(val points: List<Point>, val center: Point, val radius: Double): EditableMissionPolygon()
}
