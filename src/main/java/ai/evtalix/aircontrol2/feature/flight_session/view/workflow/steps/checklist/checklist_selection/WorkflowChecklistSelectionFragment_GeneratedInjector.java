/*
 * Lets the component that implements this interface fill a WorkflowChecklistSelectionFragment's
 * injected fields in one call.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_selection;

public interface WorkflowChecklistSelectionFragment_GeneratedInjector {
  void injectWorkflowChecklistSelectionFragment(WorkflowChecklistSelectionFragment workflowChecklistSelectionFragment);
}
