/*
 * Supplies an FSEventManagerFactory built by AppModule.providesFSEventFactory from an
 * EvtalixApiService, an EvtalixAccountRepository, an AppDatabase, a Gson and a NetworkConnection.
 * Each of these is resolved from its provider. create() stores the module and five providers, and
 * get() resolves them and delegates to the static method, which performs the module call and
 * rejects a null result. No instance is kept, so each get() redoes the five lookups and the module
 * call.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvidesFSEventFactoryFactory implements Factory<FSEventManagerFactory> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  // Private; the providers are kept unresolved and only queried inside get().
  private AppModule_ProvidesFSEventFactoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.gsonProvider = gsonProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public FSEventManagerFactory get() {
    // Java's left-to-right argument evaluation fixes the lookup order: API service, account
    // repository, database, Gson, network connection. An exception at any step skips the remaining
    // lookups and the module call.
    return providesFSEventFactory(module, evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), gsonProvider.get(), networkConnectionProvider.get());
  }

  // The five provider types are all distinct, so passing them out of order is a compile error.
  public static AppModule_ProvidesFSEventFactoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new AppModule_ProvidesFSEventFactoryFactory(module, evtalixApiServiceProvider, evtalixAccountRepositoryProvider, appDatabaseProvider, gsonProvider, networkConnectionProvider);
  }

  public static FSEventManagerFactory providesFSEventFactory(AppModule instance,
      EvtalixApiService evtalixApiService,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      Gson gson,
      NetworkConnection networkConnection) {
    // Throws NullPointerException when the module returns null; otherwise the module's result is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.providesFSEventFactory(evtalixApiService, evtalixAccountRepository, appDatabase, gson, networkConnection));
  }
}
