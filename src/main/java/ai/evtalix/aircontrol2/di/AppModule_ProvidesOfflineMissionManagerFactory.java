/*
 * Produces an OfflineMissionManager by feeding the account repository, the database, the network
 * connection and an OnlineMissionService into AppModule.providesOfflineMissionManager. get()
 * resolves the four providers in that argument order on every call and keeps no result. create()
 * wraps the providers for Dagger, while the static providesOfflineMissionManager lets a caller
 * pass finished instances.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.managers.OfflineMissionManager;
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService;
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
public final class AppModule_ProvidesOfflineMissionManagerFactory implements Factory<OfflineMissionManager> {
  private final AppModule module;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<OnlineMissionService> onlineMissionServiceProvider;

  private AppModule_ProvidesOfflineMissionManagerFactory(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider) {
    this.module = module;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.onlineMissionServiceProvider = onlineMissionServiceProvider;
  }

  @Override
  public OfflineMissionManager get() {
    // Java evaluates these provider calls left to right. If one of them throws, the ones after it
    // are never queried and no manager is built.
    return providesOfflineMissionManager(module, evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), networkConnectionProvider.get(), onlineMissionServiceProvider.get());
  }

  // The constructor is private, so this is the sole entry point. Providers are stored as given and
  // not resolved here, so a provider that cannot supply a value only shows up as an exception at
  // the first get().
  public static AppModule_ProvidesOfflineMissionManagerFactory create(AppModule module,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider) {
    return new AppModule_ProvidesOfflineMissionManagerFactory(module, evtalixAccountRepositoryProvider, appDatabaseProvider, networkConnectionProvider, onlineMissionServiceProvider);
  }

  public static OfflineMissionManager providesOfflineMissionManager(AppModule instance,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      NetworkConnection networkConnection,
      OnlineMissionService onlineMissionService) {
    // Rejects a null return from the module with a NullPointerException rather than handing it on
    // to the dependent.
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineMissionManager(evtalixAccountRepository, appDatabase, networkConnection, onlineMissionService));
  }
}
