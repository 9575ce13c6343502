/*
 * Edits a circular area on a Mapbox map: dragging the single edge handle resizes the circle, and
 * dragging inside the circle moves it. Center, radius in feet, handle point and ring points are
 * mutable fields that each gesture callback rewrites and then pushes to the update listener. init
 * should run first, since it builds the handle and the closed ring. A move runs through
 * onMapStartDrag, which sets moveStartPoint only for a press inside the circle, then onMapDrag,
 * then onMapStopDrag, which clears it. Finished edits are reported to onEditStop as a
 * PolygonEditType.Circle.
 */
package ai.evtalix.aircontrol2.util.map_polygon.edit

import ai.evtalix.aircontrol2.util.ext.getPointFromScreen
import ai.evtalix.aircontrol2.util.map_polygon.ScreenCoordinateConverter
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfTransformation

class CircleEditStrategy(
    points: List<Point>,
    center: Point,
    radiusInFeet: Double,
    screenCoordinateConverter: ScreenCoordinateConverter,
    updateListener: PolygonAreaUpdateListener? = null,
) : BaseAreaEditStrategy(
    points = points,
    screenCoordinateConverter = screenCoordinateConverter,
    updateListener = updateListener,
) {
    /**
     * Current circle's radius, in feet.
     */
    private var updatedRadius: Double = radiusInFeet

    /**
     * Current circle's center.
     */
    private var updatedCenter: Point = center

    /**
     * Current control handle's point on the edge of circle (defaulted to Eastmost point of
     * circle)
     */
    private var controlPoint: Point? = null

    /**
     * Current circle's entire border.
     */
    private var polygonPoints = emptyList<Point>()

    override fun init() {
        // Fewer than three points cannot form a ring, so init returns without setting the handle
        // or drawing anything.
        if (points.size < 3) {
            return
        }

        val newPoints = points.toMutableList()

        // ensure last coordinate equals the first
        if (newPoints.first() != newPoints.last()) {
            // For example, points A, B, C become A, B, C, A, the closed ring that isPolygonClicked
            // later turns into a Polygon.
            newPoints.add(newPoints.first())
        }

        polygonPoints = newPoints
        // A bearing of 90 degrees puts the handle due east of the center at the current radius, so
        // a 500 ft circle gets its handle 500 ft east.
        controlPoint = getCardinalPoint(updatedCenter, updatedRadius, 90.0)
        drawArea()
    }

    private fun drawArea() {
        updateListener?.onDrawPolygon(points = polygonPoints)
        updateListener?.onDrawOutline(points = polygonPoints)
        controlPoint?.let { currentControlPoint ->
            updateListener?.onDrawControl(
                points = listOf(currentControlPoint),
            )
        }
    }

    override fun onAnnotationBeginDrag(points: List<Point>) {
        val pendingPoint = points.firstOrNull() ?: return
        calculateRadius(pendingPoint)
    }

    override fun onAnnotationStopDrag(points: List<Point>) {
        val controlPoint = points.firstOrNull() ?: return

        calculateRadius(controlPoint)
        updateListener?.onEditStop(
            editType = PolygonEditType.Circle(
                points = polygonPoints.toMutableList(),
                center = updatedCenter,
                radius = updatedRadius,
            ),
        )
    }

    override fun onAnnotationClicked(point: Point) {
        // no-op
    }

    override fun onAnnotationDrag(points: List<Point>): Boolean {
        val controlPoint = points.firstOrNull() ?: return false

        calculateRadius(controlPoint)
        // Returning true keeps the map from panning while the handle is dragged.
        return true // consume so map cannot move
    }

    override fun onMapClick(point: Point): Boolean {
        // map clicks are never consumed
        return false
    }

    override fun onMapStartDrag(map: MapboxMap, detector: MoveGestureDetector) {
        val point = detector.getPointFromScreen(map)
        // The handle is passed as clickable so that a press on it does not start moving the whole
        // circle.
        val controlPoints = controlPoint?.let { listOf(it) } ?: emptyList()

        if (isPolygonClicked(
                clickPoint = point,
                polygonPoints = polygonPoints,
                clickablePoints = controlPoints,
            )
        ) {
            moveStartPoint = point
            updateListener?.onDrawPolygon(points = polygonPoints)
            updateListener?.onDrawOutline(points = polygonPoints)
            // The empty list hides the handle while the circle is being moved.
            updateListener?.onDrawControl(points = emptyList())
        }
    }

    override fun onMapDrag(map: MapboxMap, detector: MoveGestureDetector): Boolean {
        val moveStart = moveStartPoint ?: return false
        val moveEnd = detector.getPointFromScreen(map)

        val moveTranslation = getTranslationDelta(moveStart, moveEnd)

        // The ring is shifted by the same degree offsets rather than regenerated, so the radius
        // does not change during a move.
        polygonPoints = polygonPoints.map { point ->
            Point.fromLngLat(
                point.longitude() + moveTranslation.deltaLng,
                point.latitude() + moveTranslation.deltaLat,
            )
        }

        val updatedCenterPoint = Point.fromLngLat(
            updatedCenter.longitude() + moveTranslation.deltaLng,
            updatedCenter.latitude() + moveTranslation.deltaLat,
        )

        controlPoint?.let { currentHandlePoint ->
            controlPoint = Point.fromLngLat(
                currentHandlePoint.longitude() + moveTranslation.deltaLng,
                currentHandlePoint.latitude() + moveTranslation.deltaLat,
            )
        }

        updatedCenter = updatedCenterPoint
        // Each drag event applies only the offset since the previous event: with a start longitude
        // of 10.0 and an event at 10.3, every point gains 0.3, and the next event is measured from
        // 10.3.
        moveStartPoint = moveEnd
        updateListener?.onDrawPolygon(points = polygonPoints)
        updateListener?.onDrawOutline(points = polygonPoints)
        updateListener?.onDrawControl(points = emptyList())
        return true
    }

    override fun onMapStopDrag(map: MapboxMap, detector: MoveGestureDetector) {
        moveStartPoint = null
        // drawArea restores the handle, which onMapDrag kept translated but hidden.
        drawArea()
        updateListener?.onEditStop(
            editType = PolygonEditType.Circle(
                points = polygonPoints.toMutableList(),
                center = updatedCenter,
                radius = updatedRadius,
            ),
        )
    }

    private fun getPolygon(): Polygon = TurfTransformation.circle(
        /* center = */ updatedCenter,
        /* radius = */ updatedRadius,
        /* units = */ "feet",
    )

    /**
     * The radius becomes the distance in feet from the current center to the handle, and the ring
     * is rebuilt from it. The handle itself is not redrawn here.
     */
    private fun calculateRadius(controlPoint: Point) {
        updatedRadius = TurfMeasurement.distance(updatedCenter, controlPoint, "feet")
        this.controlPoint = controlPoint
        // If the generated circle has no ring, polygonPoints becomes empty.
        polygonPoints = getPolygon().coordinates().firstOrNull() ?: emptyList()
        updateListener?.onDrawPolygon(points = polygonPoints)
        updateListener?.onDrawOutline(points = polygonPoints)
    }

    private fun getCardinalPoint(
        center: Point,
        radiusInFeet: Double,
        bearing: Double,
    ): Point = TurfMeasurement.destination(
        center,
        radiusInFeet,
        bearing,
        "feet",
    )
}
