/*
 * Holds the fully qualified name of LaancRequestDateTimeViewModel as the string form of the lazy
 * class key used by KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time;

public final class LaancRequestDateTimeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time.LaancRequestDateTimeViewModel";

  static LaancRequestDateTimeViewModel keepFieldType;
}
