/*
 * Builds a polygon from taps. Each tap away from a control point adds a vertex. Tapping a control
 * point discards the shape when it has fewer than three vertices; otherwise it closes the shape by
 * repeating the first vertex and reports it as finished. After every change the fill, outline and
 * control markers are redrawn. points holds the vertices and clickablePoints the markers that can
 * be hit, and init must run first to load seedPoints.
 */
package ai.evtalix.aircontrol2.util.map_polygon.create

import ai.evtalix.aircontrol2.util.map_polygon.ScreenCoordinateConverter
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonCreateUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonCreateType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

class PolygonCreateStrategy(
    private val seedPoints: List<Point>,
    private val screenCoordinateConverter: ScreenCoordinateConverter,
    updateListener: PolygonAreaUpdateListener?,
    private val createUpdateListener: PolygonCreateUpdateListener?,
): BaseAreaCreateStrategy(updateListener) {
    override fun init() {
        points.addAll(seedPoints)
        updatePolygon(null)
    }

    private var clickablePoints: List<Point> = emptyList()
    private val points: MutableList<Point> = mutableListOf()

    override fun onMapStartDrag(map: MapboxMap, detector: MoveGestureDetector) {}

    override fun onMapDrag(map: MapboxMap, detector: MoveGestureDetector): Boolean {
        return false
    }

    override fun onMapStopDrag(map: MapboxMap, detector: MoveGestureDetector) {}

    override fun onMapClick(point: Point): Boolean {
        val clickablePoint = screenCoordinateConverter.isPointClicked(point, clickablePoints)
        // Tapping a control point before there are three points discards the shape
        if(clickablePoint != null && points.size < 3){
           // Here clickablePoints is the same list as points, so clearing points also empties it
           // and the onDrawControl call below receives an empty list.
           points.clear()
            updateListener?.onDrawPolygon(emptyList())
            updateListener?.onDrawOutline(emptyList())
            updateListener?.onDrawControl(clickablePoints)
            clickablePoints = emptyList()
            return false
        }else if(clickablePoint == null){
            points.add(point)
        }else if(points.isNotEmpty()){
            points.add(points.first())
        }

        updatePolygon(clickablePoint)
        return true
    }

    private fun updatePolygon(existingPointClicked: Point?){
        // With up to two vertices, clickablePoints is the points list itself, so every vertex can
        // be tapped and later adds or clears show through. With more than two vertices, only the
        // first and last are offered.
        clickablePoints = if(existingPointClicked != null){
            emptyList()
        }else if(points.size > 2){
            listOf(points[0], points[points.size - 1])
        }else{
            points
        }
        updateListener?.onDrawPolygon(points.toMutableList())
        updateListener?.onDrawOutline(points)
        updateListener?.onDrawControl(clickablePoints)
        if(existingPointClicked == null) {
            createUpdateListener?.onTemporaryPolygonUpdated(
                PolygonCreateType.Polygon(
                    temporaryPoints = points
                )
            )
        }
        if(existingPointClicked != null){
            // A copy is reported because points is cleared right after this call.
            val polygon = PolygonEditType.Polygon(points.toMutableList())
            updateListener?.onEditStop(polygon)
            points.clear()
        }
    }
}
