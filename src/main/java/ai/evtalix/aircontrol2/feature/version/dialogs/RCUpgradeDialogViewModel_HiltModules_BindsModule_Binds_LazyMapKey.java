/*
 * Holds the class-name string that serves as BindsModule's lazy map key, plus a field typed with
 * that class.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs;

public final class RCUpgradeDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogViewModel";

  static RCUpgradeDialogViewModel keepFieldType;
}
