package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.checklist

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

/**
 * The ticked items of one checklist in a workflow step.
 */
data class FlightSessionEventChecklistDataDto(
    val workflow_step_id: Int?,
    val checklist_id: Int,
    val checklist_item_ids: List<String>,
) : ICreateFlightSessionEventDataDto
