/*
 * One scored answer choice offered for a risk assessment question.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment

data class RiskAssessmentAnswer(
    val answer: String?,
    val score: Int?,
    val position: Int?,
    val id: String?,
)
