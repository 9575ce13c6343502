package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.risk_assessment

/**
 * answer_given holds the id of the chosen answer, or null when the question is unanswered.
 */
data class ExistingRiskAssessmentItemDto(
    val section: String?,
    val answer_given: String?,
    val question: String?,
    val position: Int?,
    val answers: List<ExistingRiskAssessmentAnswerDto?>?,
    val id: String?,
    val is_completed: Boolean?,
)
