/*
 * Holds the class-name string that serves as KeyModule's lazy map key, plus a field typed with
 * that class.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs;

public final class RCUpgradeDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogViewModel";

  static RCUpgradeDialogViewModel keepFieldType;
}
