package ai.evtalix.aircontrol2.feature.map.tabs.weather;

/**
 * Injection entry point for WeatherTabFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface WeatherTabFragment_GeneratedInjector {
  void injectWeatherTabFragment(WeatherTabFragment weatherTabFragment);
}
