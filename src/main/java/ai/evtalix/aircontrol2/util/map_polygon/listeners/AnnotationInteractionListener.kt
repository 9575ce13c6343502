package ai.evtalix.aircontrol2.util.map_polygon.listeners

import com.mapbox.geojson.Point

/**
 * This interface provides methods to handle annotation interactions
 * such as click and drag events.
 */
interface AnnotationInteractionListener {
    /**
     * Called when an annotation is clicked.
     *
     * @param point The point of the annotation that was clicked.
     */
    fun onAnnotationClicked(point: Point)

    /**
     * Called when an annotation drag begins.
     *
     * @param points The updated list of points from dragging.
     */
    fun onAnnotationBeginDrag(points: List<Point>)

    /**
     * Called while an annotation is being dragged.
     *
     * @param points The updated list of points from dragging.
     * @return True if the drag was handled, false otherwise.
     */
    fun onAnnotationDrag(points: List<Point>): Boolean

    /**
     * Called when an annotation drag ends.
     *
     * @param points The updated list of points from dragging.
     */
    fun onAnnotationStopDrag(points: List<Point>)
}
