/*
 * Supplies an OfflineMissionService built by AppModule.providesOfflineMissionService from the
 * account repository, the AppDatabase and an OfflineMapManager. Every get() asks
 * offlineMapManagerProvider for a manager, so this service needs the map manager binding to be
 * resolvable whenever it is built.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService;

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
public final class AppModule_ProvidesOfflineMissionServiceFactory implements Factory<OfflineMissionService> {
  private final AppModule module;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  // Places this service above the map manager in the graph; the manager is fetched in get(), not
  // when the factory is created.
  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private AppModule_ProvidesOfflineMissionServiceFactory(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider) {
    this.module = module;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineMapManagerProvider = offlineMapManagerProvider;
  }

  @Override
  public OfflineMissionService get() {
    // No caching: two get() calls run the module method twice and may return two distinct
    // services.
    return providesOfflineMissionService(module, evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), offlineMapManagerProvider.get());
  }

  public static AppModule_ProvidesOfflineMissionServiceFactory create(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider) {
    return new AppModule_ProvidesOfflineMissionServiceFactory(module, evtalixAccountRepositoryProvider, appDatabaseProvider, offlineMapManagerProvider);
  }

  public static OfflineMissionService providesOfflineMissionService(AppModule instance,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      OfflineMapManager offlineMapManager) {
    // Dagger's null guard turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineMissionService(evtalixAccountRepository, appDatabase, offlineMapManager));
  }
}
