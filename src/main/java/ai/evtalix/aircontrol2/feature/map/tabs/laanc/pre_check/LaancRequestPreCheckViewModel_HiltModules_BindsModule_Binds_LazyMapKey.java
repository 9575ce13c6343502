package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check;

public final class LaancRequestPreCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced from the lazy map key.
  static LaancRequestPreCheckViewModel keepFieldType;

  /**
   * Must equal the pre-check view model's fully qualified class name, which this lazy key stands
   * for.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel";
}
