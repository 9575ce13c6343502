/*
 * Supplies the class name string that stands for LaancLogViewModel as the lazy map key of the
 * KeyModule entry.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list;

public final class LaancLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LaancLogViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.laanc_logs.view.list.LaancLogViewModel";
}
