/*
 * Declares how the implementing component fills a WorkflowRiskAssessmentHolder's injected fields.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment;

public interface WorkflowRiskAssessmentHolder_GeneratedInjector {
  void injectWorkflowRiskAssessmentHolder(WorkflowRiskAssessmentHolder workflowRiskAssessmentHolder);
}
