package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.risk_assessment

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.ICreateFlightSessionEventDataDto

/**
 * The answers of one risk assessment in a workflow step. FlightSessionEventSerializer tells it from
 * checklist data by the risk_assessment_id key.
 */
data class FlightSessionEventRiskAssessmentDataDto(
    val workflow_step_id: Int?,
    val risk_assessment_id: Int,
    val risk_assessment_question_answer: List<SessionEventRiskAssessmentAnswerDto>,
) : ICreateFlightSessionEventDataDto
