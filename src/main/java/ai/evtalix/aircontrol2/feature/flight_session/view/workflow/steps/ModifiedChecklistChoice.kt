package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps

/**
 * The item states of one checklist run in a workflow step.
 */
data class ModifiedChecklistChoice(
    val choiceWorkflowId: Int,
    val checklistId: Int,
    var items: MutableList<ModifiedChecklistChoiceItem>,
)
