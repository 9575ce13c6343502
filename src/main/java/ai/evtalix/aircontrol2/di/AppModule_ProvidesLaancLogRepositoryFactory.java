/*
 * Supplies a LaancLogRepository to the Dagger graph from five dependencies: a Context, the API
 * service, the database, the account repository and the network connection. create records the
 * module and five Providers. get resolves them and calls the static providesLaancLogRepository,
 * which delegates to the module and rejects null. The providers are resolved lazily, on each get
 * rather than at construction.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesLaancLogRepositoryFactory implements Factory<LaancLogRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  // Reached only through create. No provider is called here, so a provider that fails does so at
  // get time.
  private AppModule_ProvidesLaancLogRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public LaancLogRepository get() {
    // Five providers are resolved per call, left to right, the API service before the database,
    // matching the module's parameter order; no result is cached.
    return providesLaancLogRepository(module, contextProvider.get(), evtalixApiServiceProvider.get(), appDatabaseProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get());
  }

  public static AppModule_ProvidesLaancLogRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    // Order matters, because arguments go positionally to the constructor: module, context, API
    // service, database, account repository, network connection.
    return new AppModule_ProvidesLaancLogRepositoryFactory(module, contextProvider, evtalixApiServiceProvider, appDatabaseProvider, evtalixAccountRepositoryProvider, networkConnectionProvider);
  }

  public static LaancLogRepository providesLaancLogRepository(AppModule instance, Context context,
      EvtalixApiService evtalixApiService, AppDatabase appDatabase,
      EvtalixAccountRepository evtalixAccountRepository, NetworkConnection networkConnection) {
    // Callers holding the five dependencies can use this directly; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLaancLogRepository(context, evtalixApiService, appDatabase, evtalixAccountRepository, networkConnection));
  }
}
