/*
 * Records the BindsModule binding's lazy class key as a class name, keeping the type referenced.
 */
package ai.evtalix.aircontrol2.feature.settings.view;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.settings.view.SettingsViewModel";
}
