/*
 * Holds the view model's fully qualified name as the lazy class key that KeyModule.provide uses.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail;

public final class MaintenanceDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps the view model class referenced; it is never assigned here.
   */
  static MaintenanceDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.maintenance.view.detail.MaintenanceDetailViewModel";
}
