/*
 * One question's chosen answer, both named by their string ids.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.risk_assessment

data class SessionEventRiskAssessmentAnswerDto(
    val question_id: String,
    val answer_id: String,
)
