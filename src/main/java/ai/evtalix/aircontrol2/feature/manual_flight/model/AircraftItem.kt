/*
 * Wraps one aircraft as a FieldItem, pairing its display names with its frame log, type entity and
 * optional manufacturer and serial number; the type tag defaults to AIRCRAFT.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog

data class AircraftItem(
    val id: Int,
    override val displayName: String,
    override val secondaryDisplayName: String?,
    override val type: FieldItemType = FieldItemType.AIRCRAFT,
    val aircraftLog: AircraftFrameLog,
    val aircraftType: AircraftTypeEntity,
    val manufacturer: String?,
    val serialNumber: String?,
) : FieldItem
