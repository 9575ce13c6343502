package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type;

public final class LaancTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced from the lazy map key.
  static LaancTypeViewModel keepFieldType;

  /**
   * Must equal the type view model's fully qualified class name, which this lazy key stands for.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeViewModel";
}
