/*
 * Produces a ConnectionsRepository by resolving providers for an AppDatabase, an
 * EvtalixAccountRepository, an EvtalixApiService and a NetworkConnection, then calling
 * AppModule.providesConnectionsRepository with them. create() captures the module and the
 * providers, and get() does the resolving. The static providesConnectionsRepository performs the
 * module call and null check for callers that already have the instances. No repository is cached
 * here, so each get() builds its inputs and asks the module anew.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.connections.repository.ConnectionsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvidesConnectionsRepositoryFactory implements Factory<ConnectionsRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixApiService> apiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  // Only create() calls this. The four provider types all differ, so passing them in the wrong
  // position fails to compile instead of wiring the wrong dependency.
  private AppModule_ProvidesConnectionsRepositoryFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public ConnectionsRepository get() {
    // The providers are resolved left to right: database, account repository, API service, network
    // connection. An exception from any of them stops the module call.
    return providesConnectionsRepository(module, appDatabaseProvider.get(), evtalixAccountRepositoryProvider.get(), apiServiceProvider.get(), networkConnectionProvider.get());
  }

  public static AppModule_ProvidesConnectionsRepositoryFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new AppModule_ProvidesConnectionsRepositoryFactory(module, appDatabaseProvider, evtalixAccountRepositoryProvider, apiServiceProvider, networkConnectionProvider);
  }

  public static ConnectionsRepository providesConnectionsRepository(AppModule instance,
      AppDatabase appDatabase,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixApiService apiService,
      NetworkConnection networkConnection) {
    // A null from the module method is turned into a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesConnectionsRepository(appDatabase, evtalixAccountRepository, apiService, networkConnection));
  }
}
