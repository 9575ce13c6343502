/*
 * Declares the one call by which the implementing component fills WorkflowChecklistFragment's
 * injected fields.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice;

public interface WorkflowChecklistFragment_GeneratedInjector {
  void injectWorkflowChecklistFragment(WorkflowChecklistFragment workflowChecklistFragment);
}
