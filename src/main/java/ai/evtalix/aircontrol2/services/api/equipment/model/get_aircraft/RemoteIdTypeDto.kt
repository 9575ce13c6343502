/*
 * Lists the remote ID types an aircraft can carry, and converts the Room entity form of that type
 * into this API form.
 */
package ai.evtalix.aircontrol2.services.api.equipment.model.get_aircraft

import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.RemoteIdTypeEntity

enum class RemoteIdTypeDto {
    ALL,
    DRONE,
    FRIA,
    MODULE,
    UNKNOWN;

    companion object {
        /**
         * Maps each entity constant to the constant with the same name, and null to null. Because
         * the when is exhaustive, adding a constant to RemoteIdTypeEntity stops compilation until
         * it is mapped here.
         */
        fun from(value: RemoteIdTypeEntity?): RemoteIdTypeDto? {
            return when (value) {
                null -> return null
                RemoteIdTypeEntity.ALL -> ALL
                RemoteIdTypeEntity.DRONE -> DRONE
                RemoteIdTypeEntity.FRIA -> FRIA
                RemoteIdTypeEntity.MODULE -> MODULE
                RemoteIdTypeEntity.UNKNOWN -> UNKNOWN
            }
        }
    }
}
