/*
 * Holds the list view model's fully qualified name as the lazy class key that KeyModule.provide
 * uses.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list;

public final class MaintenanceIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps the view model class referenced; it is never assigned here.
   */
  static MaintenanceIndexViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.maintenance.view.list.MaintenanceIndexViewModel";
}
