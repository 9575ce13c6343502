/*
 * Supplies the mission repository by resolving eleven dependencies and passing them, in this
 * order, to AppModule.providesMissionRepository. They are shared preferences, airspace and account
 * repositories, a network connection, Gson, online and offline mission services, the app database,
 * an offline map manager, a location service and a tag repository. The private constructor and
 * create share one parameter order that mirrors the fields, get() turns each provider into a value
 * on every call, and the static method null-checks the module's result. Arguments are matched only
 * by position, so any reordering must be applied in all four places at once.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService;
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesMissionRepositoryFactory implements Factory<EvtalixMissionRepository> {
  // The module whose providesMissionRepository builds the repository; it is kept for the factory's
  // lifetime.
  private final AppModule module;

  private final Provider<SharedPreferencesHelper> sharedPrefsHelperProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Gson> gsonProvider;

  // Online and offline mission services come from separate providers, so each is resolved
  // independently and both reach the repository.
  private final Provider<OnlineMissionService> onlineMissionServiceProvider;

  private final Provider<OfflineMissionService> offlineMissionServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  // Takes the module plus eleven providers and stores them untouched; construction triggers no
  // dependency lookup.
  private AppModule_ProvidesMissionRepositoryFactory(AppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<Gson> gsonProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.module = module;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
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
  public EvtalixMissionRepository get() {
    // Eleven provider calls run left to right, preferences helper first and tag repository last,
    // and then the module method runs once. If, say, the ninth (the offline map manager) throws,
    // the location service and tag repository providers are never asked. Every get() repeats this,
    // because nothing is cached.
    return providesMissionRepository(module, sharedPrefsHelperProvider.get(), evtalixAirspaceRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get(), gsonProvider.get(), onlineMissionServiceProvider.get(), offlineMissionServiceProvider.get(), appDatabaseProvider.get(), offlineMapManagerProvider.get(), locationServiceProvider.get(), tagRepositoryProvider.get());
  }

  // The only public way to obtain this factory; it forwards its twelve arguments by position to
  // the private constructor.
  public static AppModule_ProvidesMissionRepositoryFactory create(AppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<Gson> gsonProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new AppModule_ProvidesMissionRepositoryFactory(module, sharedPrefsHelperProvider, evtalixAirspaceRepositoryProvider, evtalixAccountRepositoryProvider, networkConnectionProvider, gsonProvider, onlineMissionServiceProvider, offlineMissionServiceProvider, appDatabaseProvider, offlineMapManagerProvider, locationServiceProvider, tagRepositoryProvider);
  }

  // Direct route for callers already holding the eleven objects; no providers are involved.
  public static EvtalixMissionRepository providesMissionRepository(AppModule instance,
      SharedPreferencesHelper sharedPrefsHelper,
      EvtalixAirspaceRepository evtalixAirspaceRepository,
      EvtalixAccountRepository evtalixAccountRepository,
      NetworkConnection networkConnection,
      Gson gson,
      OnlineMissionService onlineMissionService,
      OfflineMissionService offlineMissionService,
      AppDatabase appDatabase,
      OfflineMapManager offlineMapManager,
      LocationService locationService,
      TagRepository tagRepository) {
    // A null from the module method is turned into a NullPointerException, so a returned
    // repository is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesMissionRepository(sharedPrefsHelper, evtalixAirspaceRepository, evtalixAccountRepository, networkConnection, gson, onlineMissionService, offlineMissionService, appDatabase, offlineMapManager, locationService, tagRepository));
  }
}
