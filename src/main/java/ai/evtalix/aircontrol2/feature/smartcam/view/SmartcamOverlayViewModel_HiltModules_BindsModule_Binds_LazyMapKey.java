package ai.evtalix.aircontrol2.feature.smartcam.view;

/**
 * The name string must match the view model's fully qualified name, or lookups by this key miss.
 */
public final class SmartcamOverlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed reference to the class used as the lazy map key.
   */
  static SmartcamOverlayViewModel keepFieldType;

  /**
   * Fully qualified name of the class used as the lazy map key.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.smartcam.view.SmartcamOverlayViewModel";
}
