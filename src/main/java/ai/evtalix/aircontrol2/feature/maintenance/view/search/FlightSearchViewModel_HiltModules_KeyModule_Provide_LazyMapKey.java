package ai.evtalix.aircontrol2.feature.maintenance.view.search;

// Holds the class name used as the lazy map key for the view model key entry.
public final class FlightSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal FlightSearchViewModel's fully qualified name, or lookups by this key miss.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.maintenance.view.search.FlightSearchViewModel";

  static FlightSearchViewModel keepFieldType;
}
