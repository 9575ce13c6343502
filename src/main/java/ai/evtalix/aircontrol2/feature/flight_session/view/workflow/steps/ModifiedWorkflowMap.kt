package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps

/**
 * What the user has done in the session's workflow so far: the checklists and risk assessments
 * run, and the last completed step of each section.
 */
data class ModifiedWorkflowMap(
    val checklist: MutableList<ModifiedChecklistChoice> = mutableListOf(),
    val riskAssessment: MutableList<ModifiedRiskAssessmentChoice> = mutableListOf(),
    var lastCompletedPreFlightTask: Int? = null,
    var lastCompletedPostFlightTask: Int? = null,
)
