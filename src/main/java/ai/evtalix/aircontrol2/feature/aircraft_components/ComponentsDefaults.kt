/*
 * Narrows a component list to one aircraft type. Fixed-wing and multi-rotor keep only components
 * of the matching type. The other type keeps one component per non-null handle, taking a
 * multi-rotor one over any other type.
 */
package ai.evtalix.aircontrol2.feature.aircraft_components

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.models.ComponentType

object ComponentsDefaults {

    fun filterComponents(
        allComponents: List<Component>,
        aircraftType: AircraftTypeEntity
    ): List<Component> {

        return when (aircraftType) {
            AircraftTypeEntity.FIXED_WING -> {
                allComponents.filter { it.type == ComponentType.FIXED_WING }
            }

            AircraftTypeEntity.MULTI_ROTOR -> {
                allComponents.filter { it.type == ComponentType.MULTI_ROTOR }
            }

            AircraftTypeEntity.OTHER -> {
                // One component per handle, preferring the multi-rotor variant
                allComponents.fold(mutableMapOf<String, Component>()) { map, component ->
                    // Skip null handles
                    if (component.handle != null) {
                        val existing = map[component.handle]
                        // The first component seen for a handle is kept unless a later one is
                        // multi-rotor and the kept one is not. For example, a fixed-wing then a
                        // multi-rotor "a" keeps the multi-rotor, and two multi-rotor "a" keep the
                        // first. Output order follows each handle's first appearance.
                        when {
                            existing == null -> map[component.handle] = component
                            existing.type != ComponentType.MULTI_ROTOR &&
                                    component.type == ComponentType.MULTI_ROTOR ->
                                map[component.handle] = component
                        }
                    }
                    map
                }.values.toList()
            }
        }
    }
}
