/*
 * Component record with a numeric id and an optional handle, name and type.
 */
package ai.evtalix.aircontrol2.services.api.equipment.model.get_components

data class ComponentDto(
    val id: Int,
    val handle: String?,
    val name: String?,
    val type: ComponentTypeDto?
)
