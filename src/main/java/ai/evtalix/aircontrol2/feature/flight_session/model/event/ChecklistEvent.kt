package ai.evtalix.aircontrol2.feature.flight_session.model.event

import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * The checked items of one checklist run in a workflow step.
 */
data class ChecklistEvent(
    override val flightSessionUUD: String,
    override val timestamp: Long = currentTimeSeconds(),
    override val workflowStepId: Int?,
    val checklistId: Int,
    val checklistItemIds: List<String>,
) : IFlightSessionEvent
