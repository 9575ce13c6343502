/*
 * Extensions on existing shapes: read the outline points and build the matching edit strategy.
 * Both shapes hand their points, the screen converter and the optional area listener to their
 * strategy, and a circle also passes its center and radius.
 */
@file:JvmName("PolygonEditTypeKt")

package ai.evtalix.aircontrol2.util.map_polygon.model

import ai.evtalix.aircontrol2.util.map_polygon.ScreenCoordinateConverter
import ai.evtalix.aircontrol2.util.map_polygon.edit.BaseAreaEditStrategy
import ai.evtalix.aircontrol2.util.map_polygon.edit.CircleEditStrategy
import ai.evtalix.aircontrol2.util.map_polygon.edit.PolygonEditStrategy
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener

import com.mapbox.geojson.Point

/**
 * Never null, unlike the creation version, because both shapes store an outline list and return it
 * here.
 */
fun PolygonEditType.getPoints(): List<Point> {
    return when (this) {
        is PolygonEditType.Circle -> {
            points
        }

        is PolygonEditType.Polygon -> {
            points
        }
    }
}

fun PolygonEditType.toEditStrategy(
    screenCoordinateConverter: ScreenCoordinateConverter,
    updateListener: PolygonAreaUpdateListener?,
): BaseAreaEditStrategy {
    return when (this) {
        is PolygonEditType.Circle -> {
            // The radius field goes to the radiusInFeet parameter, so callers must store it in
            // that unit.
            CircleEditStrategy(
                points = points,
                center = center,
                radiusInFeet = radius,
                screenCoordinateConverter = screenCoordinateConverter,
                updateListener = updateListener,
            )
        }
        is PolygonEditType.Polygon -> {
            PolygonEditStrategy(
                points = points,
                screenCoordinateConverter = screenCoordinateConverter,
                updateListener = updateListener,
            )
        }
    }
}
