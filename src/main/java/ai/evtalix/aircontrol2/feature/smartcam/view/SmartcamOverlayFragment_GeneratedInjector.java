package ai.evtalix.aircontrol2.feature.smartcam.view;

/**
 * Generated Hilt interface for injecting members into {@link SmartcamOverlayFragment}.
 */
public interface SmartcamOverlayFragment_GeneratedInjector {
  /**
   * Filling the fragment's injected members goes through this single method.
   */
  void injectSmartcamOverlayFragment(
      SmartcamOverlayFragment smartcamOverlayFragment);
}
