package ai.evtalix.aircontrol2.feature.manual_flight.view;

// Holds the class name used as the lazy map key for the view model binding.
public final class ManualFlightViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal ManualFlightViewModel's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.ManualFlightViewModel";

  static ManualFlightViewModel keepFieldType;
}
