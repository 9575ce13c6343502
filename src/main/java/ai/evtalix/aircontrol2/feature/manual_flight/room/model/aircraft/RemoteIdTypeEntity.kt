/*
 * Holds the entity-side copy of the remote ID kinds, with a converter from the API's
 * RemoteIdTypeDto.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft

import ai.evtalix.aircontrol2.services.api.equipment.model.get_aircraft.RemoteIdTypeDto

enum class RemoteIdTypeEntity {
    ALL, DRONE, FRIA, MODULE, UNKNOWN;

    companion object {
        /**
         * Maps each DTO constant to the constant with the same name, and a null DTO to null. The
         * when has no else branch, so a new DTO constant stops compilation until it is mapped
         * here.
         */
        fun from(value: RemoteIdTypeDto?) = when (value) {
            null -> null
            RemoteIdTypeDto.ALL -> ALL
            RemoteIdTypeDto.DRONE -> DRONE
            RemoteIdTypeDto.FRIA -> FRIA
            RemoteIdTypeDto.MODULE -> MODULE
            RemoteIdTypeDto.UNKNOWN -> UNKNOWN
        }
    }
}
