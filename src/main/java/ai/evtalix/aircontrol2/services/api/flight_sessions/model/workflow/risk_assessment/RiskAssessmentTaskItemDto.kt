package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment

/**
 * One question of a risk assessment with the answers to choose from.
 */
data class RiskAssessmentTaskItemDto(
    val id: String?,
    val section: String?,
    val question: String?,
    val answers: List<RiskAssessmentAnswerDto>?,
    val position: Int?,
)
