package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type;

public final class LaancTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced from the lazy map key.
  static LaancTypeViewModel keepFieldType;

  /**
   * Same string as the binds-side key. Both must name the same class.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeViewModel";
}
