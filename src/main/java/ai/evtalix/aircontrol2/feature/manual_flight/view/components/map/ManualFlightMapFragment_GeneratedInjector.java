package ai.evtalix.aircontrol2.feature.manual_flight.view.components.map;

/**
 * Injection entry point for ManualFlightMapFragment; the component that implements it fills the fragment's
 * fields.
 */
public interface ManualFlightMapFragment_GeneratedInjector {
  void injectManualFlightMapFragment(ManualFlightMapFragment manualFlightMapFragment);
}
