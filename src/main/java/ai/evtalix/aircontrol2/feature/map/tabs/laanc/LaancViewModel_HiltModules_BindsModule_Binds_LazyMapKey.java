/*
 * Gives the lazy class key for LaancViewModel as its fully qualified class name string.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc;

public final class LaancViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel";

  static LaancViewModel keepFieldType;
}
