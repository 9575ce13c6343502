package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list

/**
 * The risk score of an assessment: the sum of the scores of its checked answers. Unanswered
 * questions add nothing.
 */
fun calculateRiskScore(riskAssessment: UIRiskAssessmentList): Float {
    return riskAssessment.children.sumOf { question ->
        question.answers.filter { it.checked }.sumOf { it.score }
    }.toFloat()
}
