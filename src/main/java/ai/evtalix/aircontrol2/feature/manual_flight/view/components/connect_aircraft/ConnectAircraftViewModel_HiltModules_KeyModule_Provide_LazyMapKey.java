/*
 * Gives KeyModule's provide method the fully qualified name of ConnectAircraftViewModel as its
 * lazy class key. The string must match the class's real name.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft;

public final class ConnectAircraftViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft.ConnectAircraftViewModel";

  /** Tracker for LazyClassKey */
  static ConnectAircraftViewModel keepFieldType;
}
