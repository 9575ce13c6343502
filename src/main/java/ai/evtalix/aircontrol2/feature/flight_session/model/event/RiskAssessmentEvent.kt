package ai.evtalix.aircontrol2.feature.flight_session.model.event

import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds

/**
 * The answers of one risk assessment run in a workflow step.
 */
data class RiskAssessmentEvent(
    override val flightSessionUUD: String,
    override val timestamp: Long = currentTimeSeconds(),
    override val workflowStepId: Int?,
    val riskAssessmentId: Int,
    val riskAssessmentQuestionAnswer: List<RiskAssessmentEventAnswer>,
) : IFlightSessionEvent
