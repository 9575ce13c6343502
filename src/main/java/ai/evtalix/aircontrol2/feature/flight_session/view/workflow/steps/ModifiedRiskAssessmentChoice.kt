package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps

/**
 * The answers of one risk assessment run in a workflow step. checklistId holds the risk
 * assessment's id.
 */
data class ModifiedRiskAssessmentChoice(
    val choiceWorkflowId: Int,
    val checklistId: Int,
    var items: MutableList<ModifiedRiskAssessmentChoiceItem>,
)
