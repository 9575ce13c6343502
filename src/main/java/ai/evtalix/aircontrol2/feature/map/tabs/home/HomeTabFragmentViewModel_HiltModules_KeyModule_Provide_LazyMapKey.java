/*
 * Holds HomeTabFragmentViewModel's full class name as a string key for the KeyModule entry.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

public final class HomeTabFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeTabFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.home.HomeTabFragmentViewModel";
}
