/*
 * Finds which of a list of map points lies near a tapped point. It projects both to screen pixels
 * with the MapboxMap and compares their straight-line distance against the threshold.
 */
package ai.evtalix.aircontrol2.util.map_polygon

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.pow
import kotlin.math.sqrt

class MapboxScreenCoordinateConverter(
    private val mapboxMap: MapboxMap,
    override val threshold: Float
): ScreenCoordinateConverter {
    override fun toScreenCoordinate(point: Point): ScreenCoordinate {
        return mapboxMap.pixelForCoordinate(point)
    }

    /**
     * Returns the first point in list order that lies within threshold pixels, not the nearest
     * one. For example, offsets of 3 and 4 pixels give a distance of 5, which matches a threshold
     * of 5.
     */
    override fun isPointClicked(clickedPoint: Point, points: List<Point>): Point? {
        val point = toScreenCoordinate(clickedPoint)
        for(positionPoint in points){
            val screenCoordinates = toScreenCoordinate(positionPoint)
            val distanceX = point.x - screenCoordinates.x
            val distanceY = point.y - screenCoordinates.y
            val distance = sqrt(distanceX.pow(2) + distanceY.pow(2))
            if(distance <= threshold){
                return positionPoint
            }
        }
        return null
    }
}
