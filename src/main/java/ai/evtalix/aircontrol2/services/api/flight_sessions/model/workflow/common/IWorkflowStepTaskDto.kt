package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common

/**
 * The task of a workflow step. WorkflowTaskDtoDeserializer picks the concrete class from the step
 * type.
 */
interface IWorkflowStepTaskDto
