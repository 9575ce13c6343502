/*
 * Gives the class-name string for the key-set entry's lazy key; the typed static field keeps
 * FlightSelectorViewModel referenced.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector;

public final class FlightSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FlightSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector.FlightSelectorViewModel";
}
