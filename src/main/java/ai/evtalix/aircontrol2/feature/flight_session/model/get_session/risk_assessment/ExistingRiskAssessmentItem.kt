package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.risk_assessment

/**
 * One answered (or open) question; answer_given is the id of the chosen answer.
 */
data class ExistingRiskAssessmentItem(
    val section: String?,
    val answer_given: String?,
    val question: String?,
    val position: Int?,
    val answers: List<ExistingRiskAssessmentAnswer?>?,
    val id: String?,
    val is_completed: Boolean?,
)
