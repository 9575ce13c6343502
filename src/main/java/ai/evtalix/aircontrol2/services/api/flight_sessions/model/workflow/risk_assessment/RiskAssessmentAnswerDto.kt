/*
 * One answer a risk assessment question offers, with its score.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment

data class RiskAssessmentAnswerDto(
    val answer: String?,
    val score: Int?,
    val position: Int?,
    val id: String?,
)
