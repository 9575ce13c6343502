@file:JvmName("GeoPolygonKt")

package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/**
 * Converts a traditional Polygon Model to a Polygon View Model for the Map Widget.
 */
fun GeoPolygon?.convertToPolygonView(): PolygonMode.View? {
    // Check the simple use case
    if (this == null) return null

    // Grab the outer ring of points from the polygon, if any.
    val source = (this.feature?.geometry() as? Polygon)?.coordinates()?.firstOrNull()

    // If there are no points to draw then halt
    if (this.feature == null || source == null || source.isEmpty()) return null

    // Circle data lives in the feature properties. A missing isCircle counts as false, and radius
    // and center stay null when absent.
    val isCircle = this.feature.properties()?.get("isCircle")?.asBoolean ?: false
    val circleRadius = this.feature.properties()?.get("radiusInFeet")?.asDouble
    val circleCenter = this.feature.properties()?.get("center")?.asJsonArray?.map { it.asDouble }

    // Center is read as longitude then latitude, the GeoJSON order, and needs at least two
    // entries.
    val pointCenter = circleCenter?.let { Point.fromLngLat(it[0], it[1]) }

    // Editable shapes always use the fixed highlight color and ignore the stored one.
    val color = when {
        this.editable -> "#36d18a"
        else -> this.color
    }

    // Make a circle or polygon
    return when {
        // A circle needs all three properties. Otherwise the same outer ring is drawn as a plain
        // polygon.
        isCircle && circleRadius != null && pointCenter != null -> PolygonMode.View(
            polygonType = PolygonEditType.Circle(
                points = source,
                center = pointCenter,
                radius = circleRadius
            ),
            color = color
        )
        else -> PolygonMode.View(
            polygonType = PolygonEditType.Polygon(source),
            color = color
        )
    }
}
