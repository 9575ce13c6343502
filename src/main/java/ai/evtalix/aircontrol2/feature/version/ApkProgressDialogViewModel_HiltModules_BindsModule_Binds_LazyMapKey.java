/*
 * Holds the class-name string that serves as BindsModule's lazy map key, plus a field typed with
 * that class.
 */
package ai.evtalix.aircontrol2.feature.version;

public final class ApkProgressDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.version.ApkProgressDialogViewModel";

  static ApkProgressDialogViewModel keepFieldType;
}
