package ai.evtalix.aircontrol2.feature.manual_flight.view;

/**
 * Injection entry point for ManualFlightFragment; the component that implements it fills the fragment's
 * fields.
 */
public interface ManualFlightFragment_GeneratedInjector {
  void injectManualFlightFragment(ManualFlightFragment manualFlightFragment);
}
