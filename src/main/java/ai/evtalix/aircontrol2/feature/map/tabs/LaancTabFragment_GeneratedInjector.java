package ai.evtalix.aircontrol2.feature.map.tabs;

/**
 * Injection entry point for LaancTabFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface LaancTabFragment_GeneratedInjector {
  void injectLaancTabFragment(LaancTabFragment laancTabFragment);
}
