/*
 * Gives the fully qualified class name used as the lazy key for the binds entry; the typed static
 * field keeps that class referenced.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector;

public final class FlightSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FlightSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector.FlightSelectorViewModel";
}
