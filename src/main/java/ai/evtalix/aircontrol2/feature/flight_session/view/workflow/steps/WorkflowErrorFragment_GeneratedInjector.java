/*
 * Declares the one call that fills the injected members of a given workflow error fragment.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps;

public interface WorkflowErrorFragment_GeneratedInjector {
  void injectWorkflowErrorFragment(WorkflowErrorFragment workflowErrorFragment);
}
