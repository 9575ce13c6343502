/*
 * Builds SearchViewModel objects from six providers: the Android Application, network connection,
 * location service, advisory cache repository, search repository and map service. create() is the
 * only way to obtain the factory and only stores the providers. Each get() reads every provider
 * once and passes the values to newInstance, which calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.search;

import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository;
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.map.MapService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Supplies the Application object that is passed straight through as the view model's first
  // constructor argument.
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AdvisoryCacheRepository> cacheRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<MapService> mapServiceProvider;

  // Copies the references without checks, so a null provider only fails, with a
  // NullPointerException, when get() is called.
  private SearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AdvisoryCacheRepository> cacheRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<MapService> mapServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.mapServiceProvider = mapServiceProvider;
  }

  @Override
  public SearchViewModel get() {
    // Reads the providers in constructor order and gives a new view model per call; whether the
    // dependencies are shared across calls depends on each provider's binding.
    return newInstance(applicationProvider.get(), networkConnectionProvider.get(), locationServiceProvider.get(), cacheRepositoryProvider.get(), searchRepositoryProvider.get(), mapServiceProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AdvisoryCacheRepository> cacheRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<MapService> mapServiceProvider) {
    // Returns a new factory on every call.
    return new SearchViewModel_Factory(applicationProvider, networkConnectionProvider, locationServiceProvider, cacheRepositoryProvider, searchRepositoryProvider, mapServiceProvider);
  }

  public static SearchViewModel newInstance(Application application,
      NetworkConnection networkConnection, LocationService locationService,
      AdvisoryCacheRepository cacheRepository, SearchRepository searchRepository,
      MapService mapService) {
    // Both get() and direct callers with ready-made dependencies reach the constructor through
    // here.
    return new SearchViewModel(application, networkConnection, locationService, cacheRepository, searchRepository, mapService);
  }
}
