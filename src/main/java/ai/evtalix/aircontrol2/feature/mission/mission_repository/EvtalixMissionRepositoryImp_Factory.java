/*
 * Builds EvtalixMissionRepositoryImp for dependency injection from eleven providers: preferences,
 * the airspace and account repositories, network state, Gson, the online and offline mission
 * services, the app database, offline maps, location and tags. create stores the providers without
 * calling them, get resolves each one and passes the results to newInstance, and newInstance calls
 * the repository constructor. The factory itself caches nothing, so each get call constructs a new
 * repository from whatever the providers return at that moment.
 */
package ai.evtalix.aircontrol2.feature.mission.mission_repository;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService;
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EvtalixMissionRepositoryImp_Factory implements Factory<EvtalixMissionRepositoryImp> {
  // One provider per constructor argument, held in the same order as EvtalixMissionRepositoryImp's
  // constructor parameters.
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<EvtalixAccountRepository> accountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OnlineMissionService> onlineMissionServiceProvider;

  private final Provider<OfflineMissionService> offlineMissionServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  // The constructor is private, so callers obtain a factory only through create.
  private EvtalixMissionRepositoryImp_Factory(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> accountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Gson> gsonProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    // These assignments only store the providers; nothing is resolved until get runs, so building
    // the factory never triggers any dependency's construction.
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.gsonProvider = gsonProvider;
    this.onlineMissionServiceProvider = onlineMissionServiceProvider;
    this.offlineMissionServiceProvider = offlineMissionServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineMapManagerProvider = offlineMapManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public EvtalixMissionRepositoryImp get() {
    // Providers are resolved left to right in constructor order on every call; if any of them
    // throws, no repository is built and the exception propagates to the caller.
    return newInstance(sharedPreferencesHelperProvider.get(), evtalixAirspaceRepositoryProvider.get(), accountRepositoryProvider.get(), networkConnectionProvider.get(), gsonProvider.get(), onlineMissionServiceProvider.get(), offlineMissionServiceProvider.get(), appDatabaseProvider.get(), offlineMapManagerProvider.get(), locationServiceProvider.get(), tagRepositoryProvider.get());
  }

  // The parameters follow the repository constructor's order. Each has a distinct type, so passing
  // two providers in swapped positions fails to compile rather than wiring the wrong dependency.
  public static EvtalixMissionRepositoryImp_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> accountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Gson> gsonProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new EvtalixMissionRepositoryImp_Factory(sharedPreferencesHelperProvider, evtalixAirspaceRepositoryProvider, accountRepositoryProvider, networkConnectionProvider, gsonProvider, onlineMissionServiceProvider, offlineMissionServiceProvider, appDatabaseProvider, offlineMapManagerProvider, locationServiceProvider, tagRepositoryProvider);
  }

  // Allows building the repository from values that are already resolved, without providers; get
  // uses it so that construction happens in one place.
  public static EvtalixMissionRepositoryImp newInstance(
      SharedPreferencesHelper sharedPreferencesHelper,
      EvtalixAirspaceRepository evtalixAirspaceRepository, EvtalixAccountRepository accountRepository,
      NetworkConnection networkConnection, Gson gson, OnlineMissionService onlineMissionService,
      OfflineMissionService offlineMissionService, AppDatabase appDatabase,
      OfflineMapManager offlineMapManager, LocationService locationService,
      TagRepository tagRepository) {
    // The argument order here must match EvtalixMissionRepositoryImp's constructor; if a parameter
    // is added or reordered there, this call, the fields, create and get all need the same change.
    return new EvtalixMissionRepositoryImp(sharedPreferencesHelper, evtalixAirspaceRepository, accountRepository, networkConnection, gson, onlineMissionService, offlineMissionService, appDatabase, offlineMapManager, locationService, tagRepository);
  }
}
