/*
 * Reports the result of saving an incident: either the stored entity, or an error listing missing
 * required fields or carrying a network message.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity

sealed class IncidentSaveResponse {
    data class Success(val record: IncidentEntity) : IncidentSaveResponse()

    sealed class Error : IncidentSaveResponse() {
        data class ValidationError(val missingFields: List<RequiredIncidentFields>) : Error()
        data class NetworkError(val message: String): Error()
    }

}
