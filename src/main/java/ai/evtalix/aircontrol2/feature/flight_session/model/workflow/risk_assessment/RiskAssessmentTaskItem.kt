package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.risk_assessment

/**
 * One question of a risk assessment with its possible answers.
 */
data class RiskAssessmentTaskItem(
    val id: String?,
    val section: String?,
    val question: String?,
    val answers: List<RiskAssessmentAnswer>?,
    val position: Int?,
)
