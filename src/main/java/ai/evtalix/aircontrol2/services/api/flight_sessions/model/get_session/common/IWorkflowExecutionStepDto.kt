package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common

/**
 * A completed step of a workflow execution. ExistingFlightStepDeserializer picks the concrete class
 * from the step's "type" field.
 */
interface IWorkflowExecutionStepDto
