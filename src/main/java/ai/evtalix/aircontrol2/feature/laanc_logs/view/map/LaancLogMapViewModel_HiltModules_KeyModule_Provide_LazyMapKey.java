/*
 * Supplies the class name string that stands for LaancLogMapViewModel as the lazy map key of the
 * KeyModule entry.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.map;

public final class LaancLogMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LaancLogMapViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.laanc_logs.view.map.LaancLogMapViewModel";
}
