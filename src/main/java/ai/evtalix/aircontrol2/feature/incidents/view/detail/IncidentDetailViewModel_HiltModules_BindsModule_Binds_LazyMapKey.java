/*
 * Holds the class-name string used as the lazy map key in BindsModule's binding for
 * IncidentDetailViewModel.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail;

public final class IncidentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.detail.IncidentDetailViewModel";

  static IncidentDetailViewModel keepFieldType;
}
