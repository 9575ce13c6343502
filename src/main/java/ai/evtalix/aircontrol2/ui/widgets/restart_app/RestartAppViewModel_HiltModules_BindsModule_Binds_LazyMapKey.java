/*
 * Holds the class-name string used as the lazy key for the binds map entry.
 */
package ai.evtalix.aircontrol2.ui.widgets.restart_app;

public final class RestartAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.ui.widgets.restart_app.RestartAppViewModel";

  static RestartAppViewModel keepFieldType;
}
