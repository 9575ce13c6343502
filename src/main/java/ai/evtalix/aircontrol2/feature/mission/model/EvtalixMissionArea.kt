package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CoordinateBounds

/**
 * The area of a mission, a GeoJSON polygon feature. properties tells whether the polygon was drawn
 * as a circle, with its center and radius.
 */
data class EvtalixMissionArea(
    val type: String? = null,
    val id: String? = null,
    val rel: String? = null,
    val geometry: ai.evtalix.aircontrol2.models.Polygon? = null,
    val properties: EvtalixMissionProperties = EvtalixMissionProperties()
)

/**
 * Points from every ring, holes included, are merged into one ring. A null area or empty geometry
 * still builds a polygon, and Loc(0.0, 0.0) is returned whenever it carries no points.
 */
fun EvtalixMissionArea?.toLoc(): Loc {
    val polygonPoints = mutableListOf<Point>().apply {
        this@toLoc?.geometry?.coordinates.orEmpty().let { coordinatesList ->
            coordinatesList.forEach { pointList ->
                pointList.forEach { point -> add(Point.fromLngLat(point[0], point[1])) }
            }
        }
    }
    val polygon = Polygon.fromLngLats(listOf(polygonPoints))
    val northEast = Point.fromLngLat(
        polygonPoints.maxOfOrNull { it.longitude() } ?: return Loc(0.0, 0.0),
        polygonPoints.maxOf { it.latitude() }
    )
    val southWest = Point.fromLngLat(
        polygonPoints.minOf { it.longitude() },
        polygonPoints.minOf { it.latitude() }
    )
    val coordinateBounds = CoordinateBounds(
        southWest,
        northEast
    )

    // Loc receives longitude first, then latitude.
    return Loc(coordinateBounds.center().longitude(), coordinateBounds.center().latitude())
}

/**
 * Relies on Gson field names matching GeoJSON Feature keys, so renaming a field changes what
 * Feature.fromJson reads.
 */
fun EvtalixMissionArea.toFeature(): Feature = Feature.fromJson(Gson().toJson(this))

// Returns null if the outer ring is missing or any of its points is not a [lng, lat] pair.
fun EvtalixMissionArea.getPoints(): List<Point>? {
    // Only the first ring is used. A point with altitude has three values and makes the whole
    // result null.
    return geometry?.coordinates?.firstOrNull()?.map { point ->
        if (point.size != 2) return null
        Point.fromLngLat(point[0], point[1])
    }
}

fun EvtalixMissionArea.toPolygonEditType(): PolygonEditType = when {
    // Must stay first, because the later branches rely on getPoints() being non-null.
    getPoints() == null -> PolygonEditType.Polygon(points = emptyList())
    // A circle needs the flag, a radius and a two-value center. Otherwise the same points become a
    // plain polygon.
    properties.isCircle == true && properties.radiusInFeet != null && properties.center?.size == 2 ->
        PolygonEditType.Circle(
            points = getPoints()!!,
            center = Point.fromLngLat(properties.center!![0], properties.center!![1]),
            radius = properties.radiusInFeet!!
        )
    else -> PolygonEditType.Polygon(points = getPoints()!!)
    }
