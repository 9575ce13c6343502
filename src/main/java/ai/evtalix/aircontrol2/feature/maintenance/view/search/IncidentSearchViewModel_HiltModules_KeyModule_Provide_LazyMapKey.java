package ai.evtalix.aircontrol2.feature.maintenance.view.search;

// Holds the class name used as the lazy map key for the view model key entry.
public final class IncidentSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal IncidentSearchViewModel's fully qualified name, or lookups by this key miss.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.maintenance.view.search.IncidentSearchViewModel";

  static IncidentSearchViewModel keepFieldType;
}
