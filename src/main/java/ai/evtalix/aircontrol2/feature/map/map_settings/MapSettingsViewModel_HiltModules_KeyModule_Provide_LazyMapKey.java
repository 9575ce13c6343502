/*
 * Holds MapSettingsViewModel's full class name as a string key for the KeyModule entry.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings;

public final class MapSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MapSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.map_settings.MapSettingsViewModel";
}
