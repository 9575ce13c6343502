/*
 * Holds the same class name string as the binds key, plus an unassigned field of the view model
 * type.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components;

public final class SmartcamSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SmartcamSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.smartcam.components.SmartcamSettingsViewModel";
}
