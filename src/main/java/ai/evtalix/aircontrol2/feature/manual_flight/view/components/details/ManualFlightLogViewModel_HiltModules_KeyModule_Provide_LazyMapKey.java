/*
 * Gives KeyModule's provide method the fully qualified name of ManualFlightLogViewModel as its
 * lazy class key. The string must match the class name exactly.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details;

public final class ManualFlightLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.details.ManualFlightLogViewModel";

  /** Tracker for LazyClassKey */
  static ManualFlightLogViewModel keepFieldType;
}
