/*
 * Builds MissionIndexViewModel objects for dependency injection from six providers: account,
 * mission and airspace repositories, location service, network connection and settings store.
 * Callers obtain the factory through create(), since the constructor is private, and creating it
 * only stores the providers without reading them. Each get() pulls one value from every provider,
 * in constructor order, and passes them to newInstance, which calls the view model constructor
 * directly.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MissionIndexViewModel_Factory implements Factory<MissionIndexViewModel> {
  // All six provider fields are final and set once; none is read until get() runs, so building the
  // factory never resolves the dependencies themselves.
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  // Only copies the references and checks nothing, so a null provider shows up later as a
  // NullPointerException inside get().
  private MissionIndexViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public MissionIndexViewModel get() {
    // Reads every provider once per call, in the order the constructor takes its parameters, so
    // two calls give two separate view models; whether they share the same repositories depends on
    // how each provider is bound.
    return newInstance(evtalixAccountRepositoryProvider.get(), missionRepositoryProvider.get(), locationServiceProvider.get(), evtalixAirspaceRepositoryProvider.get(), networkConnectionProvider.get(), settingsDataStoreProvider.get());
  }

  // Returns a new factory on every call and keeps no cache of earlier ones.
  public static MissionIndexViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new MissionIndexViewModel_Factory(evtalixAccountRepositoryProvider, missionRepositoryProvider, locationServiceProvider, evtalixAirspaceRepositoryProvider, networkConnectionProvider, settingsDataStoreProvider);
  }

  // Lets a caller that already holds the six dependencies build the view model without providers;
  // get() also goes through here, so both paths construct it the same way.
  public static MissionIndexViewModel newInstance(EvtalixAccountRepository evtalixAccountRepository,
      EvtalixMissionRepository missionRepository, LocationService locationService,
      EvtalixAirspaceRepository evtalixAirspaceRepository, NetworkConnection networkConnection,
      SettingsDataStore settingsDataStore) {
    return new MissionIndexViewModel(evtalixAccountRepository, missionRepository, locationService, evtalixAirspaceRepository, networkConnection, settingsDataStore);
  }
}
