/*
 * Names MapViewModel by its full class name as the key for BindsModule's map entry.
 */
package ai.evtalix.aircontrol2.feature.map;

public final class MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.MapViewModel";

  static MapViewModel keepFieldType;
}
