/*
 * Holds the class-name string used as the lazy map key in BindsModule's binding for
 * IncidentEditViewModel.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit;

public final class IncidentEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.edit.IncidentEditViewModel";

  static IncidentEditViewModel keepFieldType;
}
