/*
 * Pairs a component with a flag saying whether it is selected.
 */
package ai.evtalix.aircontrol2.feature.aircraft_components.model

import ai.evtalix.aircontrol2.models.Component

data class EditableAircraftComponent(
    val component: Component,
    val isSelected: Boolean
)
