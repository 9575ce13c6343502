package ai.evtalix.aircontrol2.feature.map;

/**
 * Injection entry point for AirspaceMapFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface AirspaceMapFragment_GeneratedInjector {
  void injectAirspaceMapFragment(AirspaceMapFragment airspaceMapFragment);
}
