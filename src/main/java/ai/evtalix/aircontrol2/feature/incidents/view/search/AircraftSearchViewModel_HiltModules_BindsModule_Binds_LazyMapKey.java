/*
 * Stores the view model's fully qualified class name as a string, together with a static field
 * declared with that class.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.search;

public final class AircraftSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AircraftSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.search.AircraftSearchViewModel";
}
