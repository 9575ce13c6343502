/*
 * Declares suspending text searches for aircraft or batteries, each returning one
 * EquipmentSearchResponse.
 */
package ai.evtalix.aircontrol2.services.api.equipment

import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse

interface EquipmentService {
    suspend fun getAircraft(search: String): EquipmentSearchResponse
    suspend fun getBatteries(search: String): EquipmentSearchResponse
}
