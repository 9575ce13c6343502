/*
 * Holds the class-name string used as the lazy map key in KeyModule's key-set entry for
 * IncidentsIndexViewModel.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list;

public final class IncidentsIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.list.IncidentsIndexViewModel";

  static IncidentsIndexViewModel keepFieldType;
}
