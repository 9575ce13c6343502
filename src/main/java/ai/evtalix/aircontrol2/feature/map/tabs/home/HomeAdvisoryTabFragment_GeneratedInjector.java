package ai.evtalix.aircontrol2.feature.map.tabs.home;

/**
 * Injection entry point for HomeAdvisoryTabFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface HomeAdvisoryTabFragment_GeneratedInjector {
  void injectHomeAdvisoryTabFragment(HomeAdvisoryTabFragment homeAdvisoryTabFragment);
}
