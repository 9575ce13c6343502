package ai.evtalix.aircontrol2.feature.flight_session.room.model

/**
 * A stored workflow step task: a checklist or a risk assessment.
 */
interface IWorkflowStepTaskEntity
