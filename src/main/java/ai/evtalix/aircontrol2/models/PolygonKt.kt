/*
 * Turns only the first ring of a polygon into Mapbox points, reading each position as longitude
 * then latitude.
 */
@file:JvmName("PolygonKt")

package ai.evtalix.aircontrol2.models

import com.mapbox.geojson.Point

fun Polygon.toPoints(): List<Point>? {
    return coordinates?.firstOrNull()?.map { coordinate ->
        if (coordinate.size != 2) return null
        Point.fromLngLat(
            coordinate[0],
            coordinate[1]
        )
    }
}
