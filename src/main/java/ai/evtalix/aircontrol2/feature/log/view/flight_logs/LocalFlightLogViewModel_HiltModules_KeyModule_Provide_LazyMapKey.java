/*
 * Keeps the LocalFlightLogViewModel class name as the string form of the key-set entry's lazy
 * class key.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs;

public final class LocalFlightLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.log.view.flight_logs.LocalFlightLogViewModel";

  static LocalFlightLogViewModel keepFieldType;
}
