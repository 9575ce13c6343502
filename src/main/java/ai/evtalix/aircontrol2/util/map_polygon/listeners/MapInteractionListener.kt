package ai.evtalix.aircontrol2.util.map_polygon.listeners

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

/**
 * This interface defines methods for handling map interaction events,
 * such as click and drag actions on the map view.
 */
interface MapInteractionListener {
    /**
     * Callback for handling map clicks.
     *
     * @param point The coordinates of the map that was clicked.
     * @return True if the click was handled, false otherwise.
     */
    fun onMapClick(point: Point): Boolean

    /**
     * Called when a drag on the map starts.
     *
     * @param map The MapboxMap instance.
     * @param detector The MoveGestureDetector handling the gesture.
     */
    fun onMapStartDrag(map: MapboxMap, detector: MoveGestureDetector)

    /**
     * Called while a drag is ongoing.
     *
     * @param map The MapboxMap instance.
     * @param detector The MoveGestureDetector handling the gesture.
     * @return True if the drag was handled, false otherwise.
     */
    fun onMapDrag(map: MapboxMap, detector: MoveGestureDetector): Boolean

    /**
     * Called when a drag action on the map stops.
     *
     * @param map The MapboxMap instance.
     * @param detector The MoveGestureDetector handling the gesture.
     */
    fun onMapStopDrag(map: MapboxMap, detector: MoveGestureDetector)
}
