/*
 * Builds an AdvisoryCacheRepository on demand by handing a database, an offline map manager and an
 * account repository to AppModule.providesAdvisoryCacheRepository. create() wraps the module and
 * three providers. Each get() pulls one value from every provider, in the order database, map
 * manager, account repository, and passes them through the static method, which rejects a null
 * result. Nothing is cached here, so every get() call runs the module method again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesAdvisoryCacheRepositoryFactory implements Factory<AdvisoryCacheRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private AppModule_ProvidesAdvisoryCacheRepositoryFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineMapManagerProvider = offlineMapManagerProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public AdvisoryCacheRepository get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // and the module method are not called.
    return providesAdvisoryCacheRepository(module, appDatabaseProvider.get(), offlineMapManagerProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static AppModule_ProvidesAdvisoryCacheRepositoryFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new AppModule_ProvidesAdvisoryCacheRepositoryFactory(module, appDatabaseProvider, offlineMapManagerProvider, evtalixAccountRepositoryProvider);
  }

  public static AdvisoryCacheRepository providesAdvisoryCacheRepository(AppModule instance,
      AppDatabase appDatabase, OfflineMapManager offlineMapManager,
      EvtalixAccountRepository evtalixAccountRepository) {
    // checkNotNullFromProvides returns the value unchanged, or throws NullPointerException when
    // the module method returns null, so callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesAdvisoryCacheRepository(appDatabase, offlineMapManager, evtalixAccountRepository));
  }
}
