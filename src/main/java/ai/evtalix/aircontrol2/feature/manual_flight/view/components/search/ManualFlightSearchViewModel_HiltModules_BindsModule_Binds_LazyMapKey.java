/*
 * Holds BindsModule's map key as a string, which must equal the view model's fully qualified class
 * name.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search;

public final class ManualFlightSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.ManualFlightSearchViewModel";

  static ManualFlightSearchViewModel keepFieldType;
}
