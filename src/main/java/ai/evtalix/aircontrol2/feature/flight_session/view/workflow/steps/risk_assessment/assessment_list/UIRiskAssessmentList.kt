package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list

import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.UIRiskAssessmentSelection

/**
 * A risk assessment as shown. isComplete is true once every question has a checked answer.
 */
data class UIRiskAssessmentList(
    val id: Int,
    val title: String,
    val children: List<UIRiskAssessmentSelection>,
    val isComplete: Boolean,
)
