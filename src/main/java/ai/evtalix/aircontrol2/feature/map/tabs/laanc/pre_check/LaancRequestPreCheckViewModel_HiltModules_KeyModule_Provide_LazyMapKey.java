package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check;

public final class LaancRequestPreCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced from the lazy map key.
  static LaancRequestPreCheckViewModel keepFieldType;

  /**
   * Same string as the binds-side key. Both must name the pre-check view model.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel";
}
