/*
 * Builds MapViewModel instances for Dagger from six providers that it keeps for its whole life.
 * Callers get a factory only through create, because the constructor is private. Each get() asks
 * every provider for a value, in this order: application, map repository, location service, map
 * service, Gson, settings store. It passes them to newInstance, which calls the MapViewModel
 * constructor in that same order. newInstance is static, so a caller that already holds the six
 * dependencies can build a model without any providers.
 */
package ai.evtalix.aircontrol2.feature.map;

import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.map.MapService;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds no state apart from the six final providers, which are set once and never reassigned.
 */
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixMapRepository> evtalixMapRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<MapService> mapServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private MapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MapService> mapServiceProvider, Provider<Gson> gsonProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixMapRepositoryProvider = evtalixMapRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.mapServiceProvider = mapServiceProvider;
    this.gsonProvider = gsonProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public MapViewModel get() {
    // Providers are asked again on each call, and newInstance always runs new, so two calls give
    // two distinct models even when the providers hand back shared objects.
    return newInstance(applicationProvider.get(), evtalixMapRepositoryProvider.get(), locationServiceProvider.get(), mapServiceProvider.get(), gsonProvider.get(), settingsDataStoreProvider.get());
  }

  public static MapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MapService> mapServiceProvider, Provider<Gson> gsonProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new MapViewModel_Factory(applicationProvider, evtalixMapRepositoryProvider, locationServiceProvider, mapServiceProvider, gsonProvider, settingsDataStoreProvider);
  }

  public static MapViewModel newInstance(Application application,
      EvtalixMapRepository evtalixMapRepository, LocationService locationService,
      MapService mapService, Gson gson, SettingsDataStore settingsDataStore) {
    return new MapViewModel(application, evtalixMapRepository, locationService, mapService, gson, settingsDataStore);
  }
}
