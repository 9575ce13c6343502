package ai.evtalix.aircontrol2.feature.incidents.view.detail;

/**
 * Holds the class-name string used as the lazy map key in KeyModule's key-set entry for
 * IncidentDetailViewModel.
 */
public final class IncidentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.incidents.view.detail.IncidentDetailViewModel";

  static IncidentDetailViewModel keepFieldType;
}
