package ai.evtalix.aircontrol2.feature.flight_session.model.event

/**
 * The answer chosen for one question of a risk assessment.
 */
data class RiskAssessmentEventAnswer(
    val questionId: String,
    val answerId: String,
)
