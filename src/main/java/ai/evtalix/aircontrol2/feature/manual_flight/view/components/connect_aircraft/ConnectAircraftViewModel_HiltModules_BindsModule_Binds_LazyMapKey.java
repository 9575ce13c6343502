/*
 * Pairs the binds method's lazy class key with the fully qualified name of
 * ConnectAircraftViewModel. The string must stay equal to the class's real name.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft;

public final class ConnectAircraftViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft.ConnectAircraftViewModel";

  /** Tracker for LazyClassKey */
  static ConnectAircraftViewModel keepFieldType;
}
