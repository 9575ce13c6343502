package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone;

public final class LaancPhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced from the lazy map key.
  static LaancPhoneViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, which this lazy key stands for.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone.LaancPhoneViewModel";
}
