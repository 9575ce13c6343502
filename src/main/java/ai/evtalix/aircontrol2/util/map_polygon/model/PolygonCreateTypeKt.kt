/*
 * Extensions on the creation kinds: one reads the seed points and one picks the create strategy
 * that matches the kind. Only the polygon kind carries points, so it alone passes them, the screen
 * converter and the create listener into its strategy. The circle and rectangle strategies get
 * just the optional area listener.
 */
@file:JvmName("PolygonCreateTypeKt")

package ai.evtalix.aircontrol2.util.map_polygon.model

import ai.evtalix.aircontrol2.util.map_polygon.ScreenCoordinateConverter
import ai.evtalix.aircontrol2.util.map_polygon.create.BaseAreaCreateStrategy
import ai.evtalix.aircontrol2.util.map_polygon.create.CircleCreateStrategy
import ai.evtalix.aircontrol2.util.map_polygon.create.PolygonCreateStrategy
import ai.evtalix.aircontrol2.util.map_polygon.create.RectangleCreateStrategy
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonCreateUpdateListener

import com.mapbox.geojson.Point

/**
 * Returns null for a circle, a rectangle, or a polygon with no points, so callers get one "nothing
 * seeded" value.
 */
fun PolygonCreateType.getPoints(): List<Point>? {
    return when (this) {
        is PolygonCreateType.Polygon -> {
            temporaryPoints.ifEmpty {
                null
            }
        }
        else -> {
            null
        }
    }
}

fun PolygonCreateType.toCreateStrategy(
    screenCoordinateConverter: ScreenCoordinateConverter,
    updateListener: PolygonAreaUpdateListener?,
    createListener: PolygonCreateUpdateListener,
): BaseAreaCreateStrategy {
    // Exhaustive over the sealed kinds, so adding a kind forces a new branch here.
    return when (this) {
        is PolygonCreateType.Circle -> {
            CircleCreateStrategy(
                updateListener = updateListener
            )
        }

        is PolygonCreateType.Rectangle -> {
            RectangleCreateStrategy(
                updateListener = updateListener
            )
        }

        is PolygonCreateType.Polygon -> {
            PolygonCreateStrategy(
                seedPoints = this.temporaryPoints,
                screenCoordinateConverter = screenCoordinateConverter,
                updateListener = updateListener,
                createUpdateListener = createListener
            )
        }
    }
}
