/*
 * Pairs the binds method's lazy class key with the fully qualified name of
 * ManualFlightLogViewModel. The string must stay equal to the real class name.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details;

public final class ManualFlightLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.details.ManualFlightLogViewModel";

  /** Tracker for LazyClassKey */
  static ManualFlightLogViewModel keepFieldType;
}
