/*
 * Declares the one call that fills the injected members of a given workflow checklist holder.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist;

public interface WorkflowChecklistHolder_GeneratedInjector {
  void injectWorkflowChecklistHolder(WorkflowChecklistHolder workflowChecklistHolder);
}
