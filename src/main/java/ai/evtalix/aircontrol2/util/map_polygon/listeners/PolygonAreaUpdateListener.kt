package ai.evtalix.aircontrol2.util.map_polygon.listeners

import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import com.mapbox.geojson.Point

/**
 * Receives redraw requests from an edit strategy. PolygonEditStrategy sends polygon and outline as
 * closed rings, control points without the closing repeat, and empty lists to hide markers.
 */
interface PolygonAreaUpdateListener {
    /**
     * Called after finishing editing the polygon area.
     *
     * @param editType Edit type with new value
     */
    fun onEditStop(editType: PolygonEditType)

    /**
     * Called when polygon points need to be redrawn.
     *
     * @param points New Polygon points to draw
     */
    fun onDrawPolygon(points: List<Point>)

    /**
     * Called when outline points need to be redrawn.
     *
     * @param points New outline points to draw
     */
    fun onDrawOutline(points: List<Point>)

    /**
     * Called when control (editable) points need to be redrawn.
     *
     * @param points New control points to draw
     */
    fun onDrawControl(points: List<Point>)

    /**
     * Called when MidPoint markers need to be redrawn.
     *
     * @param points New MidPoint points to draw
     */
    fun onDrawMidPoints(points: List<Point>)
}
