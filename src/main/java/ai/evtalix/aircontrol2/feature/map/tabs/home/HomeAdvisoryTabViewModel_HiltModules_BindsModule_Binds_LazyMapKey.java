/*
 * Holds HomeAdvisoryTabViewModel's full class name as a string key for the BindsModule binding.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

public final class HomeAdvisoryTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeAdvisoryTabViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.home.HomeAdvisoryTabViewModel";
}
