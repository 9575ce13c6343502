package ai.evtalix.aircontrol2.util.map_polygon.listeners

import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonCreateType

/**
 * A fun interface, so a Kotlin lambda can be passed directly as this listener.
 */
fun interface PolygonCreateUpdateListener {
    /**
     * Called when any user interactions update the polygon.
     *
     * This is where all logic goes where you take the polygon being drawn
     * by the user and update the polygon.
     *
     * @param createType Current polygon info, if needed.
     */
    fun onTemporaryPolygonUpdated(createType: PolygonCreateType)
}
