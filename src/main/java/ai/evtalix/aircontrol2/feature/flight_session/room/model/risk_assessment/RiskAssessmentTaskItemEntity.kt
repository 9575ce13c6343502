package ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment

/**
 * Stored inside RiskAssessmentTaskEntity.items as JSON, not as a table of its own.
 */
data class RiskAssessmentTaskItemEntity(
    val id: String?,
    val section: String?,
    val question: String?,
    val answers: List<RiskAssessmentAnswerEntity>?,
    val position: Int?,
)
