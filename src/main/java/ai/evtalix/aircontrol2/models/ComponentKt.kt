/*
 * Maps equipment API DTOs to the app's Component model; a null DTO type stays null.
 */
@file:JvmName("ComponentKt")

package ai.evtalix.aircontrol2.models

import ai.evtalix.aircontrol2.services.api.equipment.model.get_components.ComponentDto
import ai.evtalix.aircontrol2.services.api.equipment.model.get_components.ComponentTypeDto

/**
 * Converts a given [ComponentDto] into [Component].
 */
fun ComponentDto.toComponent(): Component =
    Component(id, handle, name, type?.toComponentType())

/**
 * The when has no else branch, so it compiles only while every ComponentTypeDto value is mapped
 * here.
 */
fun ComponentTypeDto.toComponentType(): ComponentType =
    when (this) {
        ComponentTypeDto.FIXED_WING -> ComponentType.FIXED_WING
        ComponentTypeDto.MULTI_ROTOR -> ComponentType.MULTI_ROTOR
    }
