/*
 * Edits a closed polygon on a map by keeping three derived lists (the closed ring, its vertices
 * without the closing duplicate, and one midpoint per edge) and pushing them to the update
 * listener for redrawing. init() must run first to build these lists from the constructor points.
 * Clicking a midpoint inserts it as a new vertex, and dragging vertex handles replaces the vertex
 * list as a whole. When isPolygonClicked accepts a touch, dragging moves every list by the touch
 * delta. Each finished drag sends a new copy of the closed ring to onEditStop.
 */
package ai.evtalix.aircontrol2.util.map_polygon.edit

import ai.evtalix.aircontrol2.util.ext.getPointFromScreen
import ai.evtalix.aircontrol2.util.map_polygon.ScreenCoordinateConverter
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import android.util.Log
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

class PolygonEditStrategy(
    points: List<Point>,
    screenCoordinateConverter: ScreenCoordinateConverter,
    updateListener: PolygonAreaUpdateListener?,
) : BaseAreaEditStrategy(points, screenCoordinateConverter, updateListener) {

    companion object {
        private const val TAG = "PolygonEditStrategy"
    }

    /**
     * Points to draw the polygon.
     *
     * First and last point should always be the same
     */
    private var polygonPoints: List<Point> = listOf()

    /**
     * One entry per vertex, equal to the ring minus its closing point; these are the handles drawn
     * through onDrawControl.
     */
    private var controlPoints: List<Point> = listOf()

    /**
     * Mid point markers which can be clicked
     */
    private var midPoints: List<Point> = listOf()

    override fun init() {
        // With fewer than three points every list stays empty and nothing is drawn; later events
        // then work on empty lists.
        if (points.size < 3) {
            // Not enough points to draw area
            return
        }

        val polygonPoints = points.toMutableList()
        // For example [A,B,C] becomes [A,B,C,A], while an input that already ends in A is kept as
        // it is.
        if (polygonPoints.first() != polygonPoints.last()) {
            // Ensure area is closed
            polygonPoints.add(polygonPoints.first())
        }
        this.polygonPoints = polygonPoints

        // Control points do not include the first or last point (duplicates)
        val controlPoints = polygonPoints.toMutableList()
        // Dropping only the last entry is enough because the ring was closed above, so [A,B,C,A]
        // gives [A,B,C].
        controlPoints.removeLastOrNull()
        this.controlPoints = controlPoints

        midPoints = getMidpoints()

        drawArea()
    }

    override fun onAnnotationClicked(point: Point) {
        updateMidpoints(point)
        drawArea()
    }

    override fun onAnnotationBeginDrag(points: List<Point>) {
        Log.d(TAG, "onAnnotationBeginDrag: $points")

        // Midpoints are hidden while vertices move because they would no longer match the edges;
        // onAnnotationStopDrag recomputes them.
        onPointMove(points, showMidpoints = false)
    }

    override fun onAnnotationDrag(points: List<Point>): Boolean {
        Log.d(TAG, "onAnnotationDrag: $points")
        onPointMove(points, showMidpoints = false)
        return true
    }

    override fun onAnnotationStopDrag(points: List<Point>) {
        onPointMove(points, showMidpoints = true)

        updateListener?.onEditStop(PolygonEditType.Polygon(this.polygonPoints.toMutableList()))
    }

    private fun onPointMove(points: List<Point>, showMidpoints: Boolean) {

        // The incoming list is taken as the complete vertex list, and the ring is rebuilt by
        // appending its first vertex; an empty list clears the polygon.
        this.controlPoints = points
        if (points.isEmpty()) {
            polygonPoints = listOf()
        } else {
            // Since a polygon has a duplicate first and last point
            polygonPoints = this.controlPoints + this.controlPoints.first()
        }

        updateListener?.onDrawPolygon(this.polygonPoints)
        updateListener?.onDrawOutline(this.polygonPoints)

        if (showMidpoints) {
            midPoints = getMidpoints()

            updateListener?.onDrawMidPoints(midPoints)
        } else {
            updateListener?.onDrawMidPoints(listOf())
        }
    }

    private fun drawArea() {
        updateListener?.onDrawPolygon(this.polygonPoints)
        updateListener?.onDrawOutline(this.polygonPoints)
        updateListener?.onDrawMidPoints(this.midPoints)
        updateListener?.onDrawControl(this.controlPoints)
    }

    private fun getMidpoints(): List<Point> {
        // Get midpoint markers
        val markerPoints = mutableListOf<Point>()
        // Each edge of the closed ring gives one midpoint, so n vertices give n midpoints. The
        // average is taken on plain lng/lat values, so (0,0) and (2,4) give (1,2).
        for (i in 0 until polygonPoints.size - 1) {
            val start = polygonPoints[i]
            val end = polygonPoints[i + 1]
            val midpoint = Point.fromLngLat(
                (start.longitude() + end.longitude()) / 2,
                (start.latitude() + end.latitude()) / 2
            )
            markerPoints.add(midpoint)
        }
        return markerPoints
    }

    private fun updateMidpoints(point: Point) {
        // Finds the edge whose midpoint equals the clicked point by recomputing it with the same
        // formula as getMidpoints, which relies on exact Double equality.
        val point_index = polygonPoints.zipWithNext()
            .indexOfFirst {
                val start = it.first
                val end = it.second
                Point.fromLngLat(
                    (start.longitude() + end.longitude()) / 2,
                    (start.latitude() + end.latitude()) / 2
                ) == point
            }
        // A click that matches no midpoint leaves the lists unchanged, but onAnnotationClicked
        // still redraws everything.
        if (point_index != -1) {
            val polygonPointsMut = polygonPoints.toMutableList()
            // Add point after the start point of the segment
            polygonPointsMut.add(point_index + 1, point)
            polygonPoints = polygonPointsMut

            // Recalculate midpoints
            // Control points do not include the first or last point (duplicates)
            val controlPoints = polygonPoints.toMutableList()
            controlPoints.removeLastOrNull()
            this.controlPoints = controlPoints

            midPoints = getMidpoints()
        }
    }

    override fun onMapStartDrag(map: MapboxMap, detector: MoveGestureDetector) {
        val touch = detector.getPointFromScreen(map)
        val allPoints = controlPoints + midPoints
        // Only an accepted touch sets moveStartPoint, which arms onMapDrag and onMapStopDrag;
        // vertex and midpoint markers are hidden for the move.
        if (isPolygonClicked(touch, polygonPoints, allPoints)) {
            // Track start of move
            moveStartPoint = touch
            updateListener?.onDrawPolygon(this.polygonPoints)
            updateListener?.onDrawOutline(this.polygonPoints)
            updateListener?.onDrawMidPoints(listOf())
            updateListener?.onDrawControl(listOf())
        }
    }

    override fun onMapDrag(map: MapboxMap, detector: MoveGestureDetector): Boolean {
        // Early exit if no move has started
        val from = moveStartPoint ?: return false
        val touch = detector.getPointFromScreen(map)

        // Because moveStartPoint is reset to the current touch at the end, each call applies only
        // the step since the last event, not the total since the drag began.
        val delta = getTranslationDelta(from, touch)

        // Translate all polygon, control, and midpoints
        val translatedPolygon = polygonPoints.map { point ->
            Point.fromLngLat(
                point.longitude() + delta.deltaLng,
                point.latitude() + delta.deltaLat
            )
        }
        polygonPoints = translatedPolygon

        val translatedControl = controlPoints.map { point ->
            Point.fromLngLat(
                point.longitude() + delta.deltaLng,
                point.latitude() + delta.deltaLat
            )
        }
        // All three lists get the same delta, so the midpoints stay matched to the edges without
        // being recomputed.
        controlPoints = translatedControl

        val translatedMidPoints = midPoints.map { point ->
            Point.fromLngLat(
                point.longitude() + delta.deltaLng,
                point.latitude() + delta.deltaLat
            )
        }
        midPoints = translatedMidPoints


        updateListener?.onDrawPolygon(this.polygonPoints)
        updateListener?.onDrawOutline(this.polygonPoints)
        updateListener?.onDrawMidPoints(listOf())
        updateListener?.onDrawControl(listOf())

        // Update last point
        moveStartPoint = touch

        return true
    }

    override fun onMapStopDrag(map: MapboxMap, detector: MoveGestureDetector) {
        // A stop without an armed move is ignored, so no onEditStop is sent for drags that
        // isPolygonClicked rejected.
        if (moveStartPoint == null) {
            return
        }

        moveStartPoint = null
        drawArea()

        // The listener gets a new mutable copy of the closed ring rather than the internal list.
        updateListener?.onEditStop(PolygonEditType.Polygon(this.polygonPoints.toMutableList()))
    }

    override fun onMapClick(point: Point): Boolean {
        // Every map click is reported as unhandled.
        return false
    }
}
