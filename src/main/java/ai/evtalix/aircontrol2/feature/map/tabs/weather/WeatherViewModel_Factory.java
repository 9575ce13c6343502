/*
 * Builds WeatherViewModel instances for dependency injection. create stores three providers, and
 * each get call pulls one value from each provider in the order application, weather repository,
 * settings store, then hands them to newInstance, which calls the constructor directly.
 * newInstance can also be used on its own when all three dependencies are already at hand.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather;

import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixWeatherRepository> evtalixWeatherRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private WeatherViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixWeatherRepository> evtalixWeatherRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixWeatherRepositoryProvider = evtalixWeatherRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public WeatherViewModel get() {
    // The providers are read again on every call, so whether instances are shared depends on how
    // each provider is scoped, not on this factory.
    return newInstance(applicationProvider.get(), evtalixWeatherRepositoryProvider.get(), settingsDataStoreProvider.get());
  }

  public static WeatherViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixWeatherRepository> evtalixWeatherRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new WeatherViewModel_Factory(applicationProvider, evtalixWeatherRepositoryProvider, settingsDataStoreProvider);
  }

  public static WeatherViewModel newInstance(Application application,
      EvtalixWeatherRepository evtalixWeatherRepository, SettingsDataStore settingsDataStore) {
    return new WeatherViewModel(application, evtalixWeatherRepository, settingsDataStore);
  }
}
