/*
 * Holds the class-name string that serves as KeyModule's lazy map key, plus a field typed with
 * that class.
 */
package ai.evtalix.aircontrol2.feature.version;

public final class ApkProgressDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.version.ApkProgressDialogViewModel";

  static ApkProgressDialogViewModel keepFieldType;
}
