/*
 * Supplies a LogDiscoveryService to the dependency graph through
 * AppModule.providesLogDiscoveryService. Its inputs are a BaseLogDiscoveryService, the account
 * repository, the app database, a SettingsDataStore and a BackgroundDirectoryRepository. create is
 * the only way to build an instance, because the constructor is private, and it stores the module
 * and five Providers. get resolves the five in declared order, hands them to the module method and
 * rejects a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService;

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
public final class AppModule_ProvidesLogDiscoveryServiceFactory implements Factory<LogDiscoveryService> {
  private final AppModule module;

  // A BaseLogDiscoveryService is a separate dependency resolved from the graph. This class only
  // forwards it; how the module method combines it with the other inputs is decided there.
  private final Provider<BaseLogDiscoveryService> baseLogDiscoveryServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<BackgroundDirectoryRepository> backgroundDirectoryRepositoryProvider;

  // Only assigns fields. The five provider types are distinct, so a misplaced provider is a
  // compile error.
  private AppModule_ProvidesLogDiscoveryServiceFactory(AppModule module,
      Provider<BaseLogDiscoveryService> baseLogDiscoveryServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<BackgroundDirectoryRepository> backgroundDirectoryRepositoryProvider) {
    this.module = module;
    this.baseLogDiscoveryServiceProvider = baseLogDiscoveryServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.backgroundDirectoryRepositoryProvider = backgroundDirectoryRepositoryProvider;
  }

  @Override
  public LogDiscoveryService get() {
    // Arguments are evaluated left to right: the base service first and the background directory
    // repository last. An exception from any provider stops the call before the module method
    // runs, and no result is cached, so each call repeats every lookup.
    return providesLogDiscoveryService(module, baseLogDiscoveryServiceProvider.get(), evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), settingsDataStoreProvider.get(), backgroundDirectoryRepositoryProvider.get());
  }

  public static AppModule_ProvidesLogDiscoveryServiceFactory create(AppModule module,
      Provider<BaseLogDiscoveryService> baseLogDiscoveryServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<BackgroundDirectoryRepository> backgroundDirectoryRepositoryProvider) {
    return new AppModule_ProvidesLogDiscoveryServiceFactory(module, baseLogDiscoveryServiceProvider, evtalixAccountRepositoryProvider, appDatabaseProvider, settingsDataStoreProvider, backgroundDirectoryRepositoryProvider);
  }

  public static LogDiscoveryService providesLogDiscoveryService(AppModule instance,
      BaseLogDiscoveryService baseLogDiscoveryService,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      SettingsDataStore settingsDataStore,
      BackgroundDirectoryRepository backgroundDirectoryRepository) {
    // Lets a caller that already has the five values skip providers. A null return from the module
    // method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLogDiscoveryService(baseLogDiscoveryService, evtalixAccountRepository, appDatabase, settingsDataStore, backgroundDirectoryRepository));
  }
}
