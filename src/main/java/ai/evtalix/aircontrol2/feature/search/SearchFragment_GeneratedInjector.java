package ai.evtalix.aircontrol2.feature.search;

/**
 * Injection entry point for SearchFragment; the component that implements it fills the fragment's
 * fields.
 */
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
