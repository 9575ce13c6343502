/*
 * Names MapViewModel by its full class name as the key for KeyModule's key-set entry.
 */
package ai.evtalix.aircontrol2.feature.map;

public final class MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.MapViewModel";

  static MapViewModel keepFieldType;
}
