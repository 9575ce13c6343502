/*
 * Holds the class-name string used as the lazy map key in KeyModule's key-set entry for
 * IncidentEditViewModel.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit;

public final class IncidentEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.edit.IncidentEditViewModel";

  static IncidentEditViewModel keepFieldType;
}
