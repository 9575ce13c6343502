package ai.evtalix.aircontrol2.models

/**
 * Represents details about a specific physical component - multirotor or fixed wing for example.
 *
 * @property id Id of the component.
 * @property handle Short identifier for the component.
 * @property name Displayable component name
 * @property type [ComponentType] describing the component.
 */
data class Component(
    val id: Int,
    val handle: String?,
    val name: String?,
    val type: ComponentType?
)
