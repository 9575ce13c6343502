/*
 * Creation kinds: polygon seeded with temporary points, or point-free circle and rectangle.
 */
package ai.evtalix.aircontrol2.util.map_polygon.model

import com.mapbox.geojson.Point

sealed class PolygonCreateType {
    data class Polygon(val temporaryPoints: List<Point>) : PolygonCreateType()
    data object Circle: PolygonCreateType()
    data object Rectangle: PolygonCreateType()
}
