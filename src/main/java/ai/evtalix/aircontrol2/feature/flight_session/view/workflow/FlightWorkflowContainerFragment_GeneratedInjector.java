/*
 * Declares the one call that fills the injected members of a given workflow container fragment.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow;

public interface FlightWorkflowContainerFragment_GeneratedInjector {
  void injectFlightWorkflowContainerFragment(FlightWorkflowContainerFragment flightWorkflowContainerFragment);
}
