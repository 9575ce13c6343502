package ai.evtalix.aircontrol2.util.map_polygon.view

import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import com.mapbox.geojson.Point

class AreaViewStrategy(
    private val points: List<Point>,
    private val updateListener: PolygonAreaUpdateListener?
) {

    fun init() {
        // Fewer than three distinct vertices draw nothing, and the listener is never called.
        if (points.size > 3 || (points.size == 3 && points.first() != points.last())) {
            // Repeat first for closing polygon if not closed yet
            val path = if (points.first() != points.last()) points + points.first() else points

            // The polygon and its outline receive the same closed path.
            updateListener?.onDrawPolygon(path)
            updateListener?.onDrawOutline(path)
        }
    }
}
