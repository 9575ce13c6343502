/*
 * Supplies OnlineMissionService instances to Dagger by delegating to
 * AppModule.onlineMissionService with seven dependencies. create stores the module and one
 * Provider per dependency. get asks every provider for a value and hands the values, in
 * declaration order, to the static onlineMissionService, which calls the module and rejects a null
 * result. The factory keeps no instance itself, so each get call reaches the module again; whether
 * that yields a shared object depends on the providers and the module.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository;
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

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
public final class AppModule_OnlineMissionServiceFactory implements Factory<OnlineMissionService> {
  // Module whose onlineMissionService method does the actual construction. The static helper takes
  // it as an explicit argument, so the same call can be made without a factory object.
  private final AppModule module;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsHelperProvider;

  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private AppModule_OnlineMissionServiceFactory(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.module = module;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.offlineMapManagerProvider = offlineMapManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public OnlineMissionService get() {
    // Resolves the providers left to right at the moment of the call, so a failing provider stops
    // construction before the module is reached. None of the resolved values are cached between
    // calls.
    return onlineMissionService(module, evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), evtalixApiServiceProvider.get(), sharedPrefsHelperProvider.get(), offlineMapManagerProvider.get(), searchRepositoryProvider.get(), tagRepositoryProvider.get());
  }

  // The constructor is private, so this is the way to build the factory. The module and providers
  // are stored exactly as passed.
  public static AppModule_OnlineMissionServiceFactory create(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new AppModule_OnlineMissionServiceFactory(module, evtalixAccountRepositoryProvider, appDatabaseProvider, evtalixApiServiceProvider, sharedPrefsHelperProvider, offlineMapManagerProvider, searchRepositoryProvider, tagRepositoryProvider);
  }

  // Static, so code that already holds resolved values can build the service without providers.
  public static OnlineMissionService onlineMissionService(AppModule instance,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      EvtalixApiService evtalixApiService,
      SharedPreferencesHelper sharedPrefsHelper,
      OfflineMapManager offlineMapManager,
      SearchRepository searchRepository,
      TagRepository tagRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.onlineMissionService(evtalixAccountRepository, appDatabase, evtalixApiService, sharedPrefsHelper, offlineMapManager, searchRepository, tagRepository));
  }
}
