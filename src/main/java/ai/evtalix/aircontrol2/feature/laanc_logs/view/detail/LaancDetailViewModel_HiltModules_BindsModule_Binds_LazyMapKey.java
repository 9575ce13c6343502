/*
 * Holds the view model's fully qualified class name as a string, beside a static field typed to
 * that class.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail;

public final class LaancDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LaancDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.laanc_logs.view.detail.LaancDetailViewModel";
}
