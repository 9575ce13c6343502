/*
 * The implementing component fills WorkflowRiskCalculationFragment's injected fields through the
 * one method declared here.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_calculation;

public interface WorkflowRiskCalculationFragment_GeneratedInjector {
  void injectWorkflowRiskCalculationFragment(WorkflowRiskCalculationFragment workflowRiskCalculationFragment);
}
