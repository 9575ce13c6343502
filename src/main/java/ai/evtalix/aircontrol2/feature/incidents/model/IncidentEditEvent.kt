/*
 * Holds one-shot save outcomes for the edit screen; both events start consumed, so neither fires
 * until a success or error is set.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentSaveResponse
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class IncidentEditEvent(
    val incidentEditSuccess: StateEventWithContent<IncidentSaveResponse.Success> = consumed(),
    val incidentEditError: StateEventWithContent<IncidentSaveResponse.Error> = consumed()
)
