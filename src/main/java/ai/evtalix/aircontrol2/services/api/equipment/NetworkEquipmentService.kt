/*
 * Declares suspending access to aircraft and battery records as Room entity lists, either all of
 * them or those matching a search string; OfflineEquipmentService answers it from the local
 * database.
 */
package ai.evtalix.aircontrol2.services.api.equipment

import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity

interface NetworkEquipmentService {
    suspend fun searchAircraft(search: String): List<AircraftEquipmentEntity>
    suspend fun getAllAircraft(): List<AircraftEquipmentEntity>
    suspend fun searchBatteries(search: String): List<BatteryEquipmentEntity>
    suspend fun getAllBatteries(): List<BatteryEquipmentEntity>
}
