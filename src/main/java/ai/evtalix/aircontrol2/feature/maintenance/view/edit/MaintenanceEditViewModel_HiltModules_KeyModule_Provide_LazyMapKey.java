/*
 * Holds the edit view model's fully qualified name as the lazy class key that KeyModule.provide
 * uses.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit;

public final class MaintenanceEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps the view model class referenced; it is never assigned here.
   */
  static MaintenanceEditViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.maintenance.view.edit.MaintenanceEditViewModel";
}
