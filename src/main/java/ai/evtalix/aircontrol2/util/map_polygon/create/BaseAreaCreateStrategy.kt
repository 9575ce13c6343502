/*
 * Common base for the area-drawing strategies. Each receives map gestures as a
 * MapInteractionListener, reports what it draws through the optional update listener, and is set
 * up by init.
 */
package ai.evtalix.aircontrol2.util.map_polygon.create

import ai.evtalix.aircontrol2.util.map_polygon.listeners.MapInteractionListener
import ai.evtalix.aircontrol2.util.map_polygon.listeners.PolygonAreaUpdateListener
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

abstract class BaseAreaCreateStrategy(
    internal val updateListener: PolygonAreaUpdateListener?,
): MapInteractionListener {
    abstract fun init()

    interface CompleteListener{
        fun onComplete(polygonType: PolygonEditType)
    }
}
