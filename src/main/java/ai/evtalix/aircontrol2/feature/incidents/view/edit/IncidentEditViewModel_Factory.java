/*
 * Builds IncidentEditViewModel instances from seven dependencies: the Application, a location
 * service, the account repository, the incidents repository, a network connection, the search
 * repository and the settings data store. create() only stores the providers. Nothing is resolved
 * until get(), which calls each provider once, in that order, and forwards the results to
 * newInstance(). newInstance() runs the constructor directly, so it can be called with ready-made
 * dependencies and bypass the providers.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit;

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IncidentEditViewModel_Factory implements Factory<IncidentEditViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<IncidentsRepository> incidentsRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  /**
   * Private, so instances come only from create(), which passes all seven providers through
   * unchanged.
   */
  private IncidentEditViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.incidentsRepositoryProvider = incidentsRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  /**
   * Resolves all seven providers on every call, so each view model gets whatever each provider
   * returns at that moment. A dependency is shared between two view models only if its provider
   * hands back the same object each time.
   */
  @Override
  public IncidentEditViewModel get() {
    return newInstance(applicationProvider.get(), locationServiceProvider.get(), evtalixAccountRepositoryProvider.get(), incidentsRepositoryProvider.get(), networkConnectionProvider.get(), searchRepositoryProvider.get(), settingsDataStoreProvider.get());
  }

  public static IncidentEditViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new IncidentEditViewModel_Factory(applicationProvider, locationServiceProvider, evtalixAccountRepositoryProvider, incidentsRepositoryProvider, networkConnectionProvider, searchRepositoryProvider, settingsDataStoreProvider);
  }

  /**
   * The parameter order follows the view model constructor, with the application first and the
   * settings data store last. Adding a dependency to the view model means adding it here, in
   * create(), in the private constructor, as a provider field and as an argument in get().
   */
  public static IncidentEditViewModel newInstance(Application application,
      LocationService locationService, EvtalixAccountRepository evtalixAccountRepository,
      IncidentsRepository incidentsRepository, NetworkConnection networkConnection,
      SearchRepository searchRepository, SettingsDataStore settingsDataStore) {
    return new IncidentEditViewModel(application, locationService, evtalixAccountRepository, incidentsRepository, networkConnection, searchRepository, settingsDataStore);
  }
}
