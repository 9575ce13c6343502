/*
 * Converts the move gesture's current focal point from screen pixels into a geographic Point on
 * the given Mapbox map.
 */
package ai.evtalix.aircontrol2.util.ext

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate

fun MoveGestureDetector.getPointFromScreen(map: MapboxMap): Point {
    return map.coordinateForPixel(ScreenCoordinate(focalPoint.x.toDouble(), focalPoint.y.toDouble()))
}
