/*
 * Records the KeyModule entry's lazy class key for SmartcamSetupViewModel as a class name, keeping
 * the type referenced.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup;

public final class SmartcamSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SmartcamSetupViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup.SmartcamSetupViewModel";
}
