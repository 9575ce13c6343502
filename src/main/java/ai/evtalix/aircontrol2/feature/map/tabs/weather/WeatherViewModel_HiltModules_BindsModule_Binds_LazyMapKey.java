/*
 * Holds the WeatherViewModel class name that serves as the lazy map key for the binds entry, plus
 * an unassigned static field of that type.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class WeatherViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel";

  static WeatherViewModel keepFieldType;
}
