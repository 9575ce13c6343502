package ai.evtalix.aircontrol2.feature.map.tabs;

/**
 * Injection entry point for HomeTabFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface HomeTabFragment_GeneratedInjector {
  void injectHomeTabFragment(HomeTabFragment homeTabFragment);
}
