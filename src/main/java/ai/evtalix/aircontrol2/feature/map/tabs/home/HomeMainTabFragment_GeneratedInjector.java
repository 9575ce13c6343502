package ai.evtalix.aircontrol2.feature.map.tabs.home;

/**
 * Injection entry point for HomeMainTabFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface HomeMainTabFragment_GeneratedInjector {
  void injectHomeMainTabFragment(HomeMainTabFragment homeMainTabFragment);
}
