/*
 * A possibly null edited polygon plus whether it should be shown.
 */
package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType

data class RequestedLaancArea(
    val polygon: PolygonEditType?,
    val visible: Boolean
)
