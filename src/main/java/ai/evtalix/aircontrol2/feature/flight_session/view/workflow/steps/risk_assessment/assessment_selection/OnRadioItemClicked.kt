/*
 * Carries a chosen answer's question and answer ids to the selection fragment's handler.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection

interface OnRadioItemClicked {
    fun onClick(questionId: String, answerId: String)
}
