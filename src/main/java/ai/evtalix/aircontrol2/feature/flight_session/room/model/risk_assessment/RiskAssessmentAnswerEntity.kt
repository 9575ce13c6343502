/*
 * Stored form of one answer choice, kept as JSON inside its question.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment

data class RiskAssessmentAnswerEntity(
    val answer: String?,
    val score: Int?,
    val position: Int?,
    val id: String?,
)
