/*
 * Holds the class-name string used as the lazy map key in BindsModule's binding for
 * IncidentsIndexViewModel.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list;

public final class IncidentsIndexViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.list.IncidentsIndexViewModel";

  static IncidentsIndexViewModel keepFieldType;
}
