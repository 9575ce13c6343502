/*
 * Models a save outcome: success carries the stored entity, while errors split into missing
 * required fields or a network failure message.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity

sealed class MaintenanceSaveResponse {
    data class Success(val record: MaintenanceEntity) : MaintenanceSaveResponse()

    sealed class Error : MaintenanceSaveResponse() {
        data class ValidationError(val missingFields: List<RequiredMaintenanceFields>) : Error()
        data class NetworkError(val message: String) : Error()
    }
}
