/*
 * Keeps BindsModule's AirspaceViewModel key as its fully qualified class name string.
 */
package ai.evtalix.aircontrol2.feature.map;

public final class AirspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.AirspaceViewModel";

  static AirspaceViewModel keepFieldType;
}
