/*
 * One offered answer to a question of an executed risk assessment.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment

data class ExistingRiskAssessmentAnswer(
    val answer: String?,
    val score: Int?,
    val position: Int?,
    val id: String?,
)
