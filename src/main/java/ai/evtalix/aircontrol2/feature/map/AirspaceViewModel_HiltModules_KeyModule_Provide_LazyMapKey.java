/*
 * Keeps KeyModule's AirspaceViewModel key as its fully qualified class name string.
 */
package ai.evtalix.aircontrol2.feature.map;

public final class AirspaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.AirspaceViewModel";

  static AirspaceViewModel keepFieldType;
}
