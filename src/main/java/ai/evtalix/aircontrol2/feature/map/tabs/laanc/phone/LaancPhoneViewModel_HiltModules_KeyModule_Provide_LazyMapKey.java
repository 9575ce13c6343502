package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone;

public final class LaancPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced from the lazy map key.
  static LaancPhoneViewModel keepFieldType;

  /**
   * Same string as the binds-side key. Both must name the same class.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone.LaancPhoneViewModel";
}
