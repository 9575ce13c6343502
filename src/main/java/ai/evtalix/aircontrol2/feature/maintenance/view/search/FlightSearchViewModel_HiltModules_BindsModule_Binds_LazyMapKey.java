package ai.evtalix.aircontrol2.feature.maintenance.view.search;

// Holds the class name used as the lazy map key for the view model binding.
public final class FlightSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal FlightSearchViewModel's fully qualified name, or lookups by this key miss.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.maintenance.view.search.FlightSearchViewModel";

  static FlightSearchViewModel keepFieldType;
}
