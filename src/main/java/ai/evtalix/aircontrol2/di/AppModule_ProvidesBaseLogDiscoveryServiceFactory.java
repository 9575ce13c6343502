/*
 * Builds a BaseLogDiscoveryService by passing five collaborators to
 * AppModule.providesBaseLogDiscoveryService. create() records the module and one provider for each
 * collaborator. get() resolves them in the order Context, account repository, EvtalixApiService,
 * ScopedStorageService, AppDatabase, and routes the call through the static method so a null
 * result is rejected. The same static method serves callers that already hold the five values.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BaseLogDiscoveryService from a Context, the account repository, EvtalixApiService, scoped
 * storage and the database. Because it holds providers rather than values, none of these is
 * created until get().
 */
public final class AppModule_ProvidesBaseLogDiscoveryServiceFactory implements Factory<BaseLogDiscoveryService> {
  private final AppModule module;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Private so create() is the only entry point; the module and providers are final and never
   * reassigned.
   */
  private AppModule_ProvidesBaseLogDiscoveryServiceFactory(AppModule module,
      Provider<android.content.Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BaseLogDiscoveryService get() {
    // Java evaluates the five provider calls left to right. A failure in, say, the API service
    // provider leaves the storage and database providers uncalled and the module method unreached.
    // Nothing is cached, so two get() calls invoke the module method twice.
    return providesBaseLogDiscoveryService(module, contextProvider.get(), evtalixAccountRepositoryProvider.get(), evtalixApiServiceProvider.get(), scopedStorageServiceProvider.get(), appDatabaseProvider.get());
  }

  public static AppModule_ProvidesBaseLogDiscoveryServiceFactory create(AppModule module,
      Provider<android.content.Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesBaseLogDiscoveryServiceFactory(module, contextProvider, evtalixAccountRepositoryProvider, evtalixApiServiceProvider, scopedStorageServiceProvider, appDatabaseProvider);
  }

  /**
   * Takes ready-made values instead of providers, so it does no lazy resolution of its own.
   */
  public static BaseLogDiscoveryService providesBaseLogDiscoveryService(AppModule instance,
      android.content.Context context, EvtalixAccountRepository evtalixAccountRepository,
      EvtalixApiService evtalixApiService, ScopedStorageService scopedStorageService,
      AppDatabase appDatabase) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.providesBaseLogDiscoveryService(context, evtalixAccountRepository, evtalixApiService, scopedStorageService, appDatabase));
  }
}
