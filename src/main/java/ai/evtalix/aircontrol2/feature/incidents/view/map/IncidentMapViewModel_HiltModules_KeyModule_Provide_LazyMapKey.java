/*
 * Keeps the view model's class name as a string for the key-set entry, alongside a static field of
 * that type.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.map;

public final class IncidentMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IncidentMapViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.map.IncidentMapViewModel";
}
