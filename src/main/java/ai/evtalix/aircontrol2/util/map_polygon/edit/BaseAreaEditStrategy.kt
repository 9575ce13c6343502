package ai.evtalix.aircontrol2.util.map_polygon.edit

import ai.evtalix.aircontrol2.util.map_polygon.ScreenCoordinateConverter
import ai.evtalix.aircontrol2.util.map_polygon.listeners.AnnotationInteractionListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.MapInteractionListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins

/**
 * Base strategy for handling polygon drawing/modifying.
 *
 * This strategy receives the gesture callbacks that the drawer component has.
 * [init] is responsible for the polygon-specific initialization.
 */
abstract class BaseAreaEditStrategy(
    /**
     * Initial points used for polygon setup.
     */
    val points: List<Point>,
    private val screenCoordinateConverter: ScreenCoordinateConverter,
    internal val updateListener: PolygonAreaUpdateListener?
) : MapInteractionListener, AnnotationInteractionListener {
    /**
     * Utility class to store whether the translation is [deltaLng] degrees longitude and [deltaLat] degrees latitude
     */
    inner class TranslationDelta(
        val deltaLng: Double,
        val deltaLat: Double
    )

    /**
     * Non-null only while a drag that began inside the polygon is moving it; each drag step uses
     * it as the origin and then advances it.
     */
    var moveStartPoint: Point? = null

    /**
     * Initialize the points, if needed, for the editing.
     *
     * Each implementation should call [PolygonAreaUpdateListener.onDrawPolygon] and
     * [PolygonAreaUpdateListener.onDrawControl]
     */
    abstract fun init()

    /**
     * Returns whether [clickPoint] is inside the polygon formed by [polygonPoints], ignoring
     * clicks on any of the [clickablePoints] that we can interact with.
     */
    internal fun isPolygonClicked(
        clickPoint: Point,
        polygonPoints: List<Point>,
        clickablePoints: List<Point>,
    ): Boolean {
        // without points there is no polygon to interact with
        if (points.isEmpty()) {
            // This checks the initial [points], not [polygonPoints], so a strategy built with no
            // points never reports a hit.
            return false
        }

        // check if the map point which was clicked corresponds to one of the clickable
        // points rendered on the map
        val isPointOnClickablePoint = screenCoordinateConverter.isPointClicked(
            clickPoint,
            clickablePoints,
        ) != null

        // if the user clicks on one of the draggable elements, we want to ignore
        // map click interactions, since not ignoring would cause point addition to occur.
        if (isPointOnClickablePoint) {
            return false
        }

        // [polygonPoints] become the outer ring only, so no holes are tested.
        return TurfJoins.inside(
            clickPoint,
            Polygon.fromLngLats(listOf(polygonPoints)),
        )
    }

    /**
     * These are plain degree differences with no wrap at the antimeridian. For example, (10.0,
     * 20.0) to (10.5, 19.8) gives deltaLng 0.5 and deltaLat -0.2.
     */
    internal fun getTranslationDelta(
        fromCoordinate: Point,
        toCoordinate: Point,
    ): TranslationDelta = TranslationDelta(
        deltaLng = toCoordinate.longitude() - fromCoordinate.longitude(),
        deltaLat = toCoordinate.latitude() - fromCoordinate.latitude(),
    )
}
