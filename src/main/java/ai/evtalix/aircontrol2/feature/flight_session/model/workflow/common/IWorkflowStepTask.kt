package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common

/**
 * The task a workflow step carries: a checklist or a risk assessment.
 */
interface IWorkflowStepTask
