/*
 * Holds the class name used as the lazy map key for the workflow key-set entry.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow;

public final class FlightWorkflowContainerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FlightWorkflowContainerViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel";
}
