/*
 * Area state: creating a shape, editing an existing one, or viewing it with a color.
 */
package ai.evtalix.aircontrol2.util.map_polygon.model

sealed class PolygonMode {
    data class Create(val polygonType: PolygonCreateType) : PolygonMode()
    data class Edit(val polygonType: PolygonEditType): PolygonMode()
    data class View(val polygonType: PolygonEditType, val color: String): PolygonMode()
}
