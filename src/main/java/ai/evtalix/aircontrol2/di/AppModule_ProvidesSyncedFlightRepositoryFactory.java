/*
 * Produces a SyncedFlightRepository from Context, EvtalixApiService, NetworkConnection and
 * AppDatabase by delegating to AppModule.providesSyncedFlightRepository. The factory stores the
 * module and four providers. get() resolves them in the declared order, and the static helper
 * forwards the values, throwing if the module yields null. The static helper can also be called
 * directly with ready-made dependencies, bypassing the providers.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.synced_flights.repository.SyncedFlightRepository;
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
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesSyncedFlightRepositoryFactory implements Factory<SyncedFlightRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  // The field order mirrors the module method's parameter list, which get() and the static helper
  // both follow.
  private AppModule_ProvidesSyncedFlightRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SyncedFlightRepository get() {
    // Providers are resolved on each call in the order context, API service, network connection,
    // database. An exception from any of them stops the build before the module method runs.
    return providesSyncedFlightRepository(module, contextProvider.get(), evtalixApiServiceProvider.get(), networkConnectionProvider.get(), appDatabaseProvider.get());
  }

  public static AppModule_ProvidesSyncedFlightRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesSyncedFlightRepositoryFactory(module, contextProvider, evtalixApiServiceProvider, networkConnectionProvider, appDatabaseProvider);
  }

  public static SyncedFlightRepository providesSyncedFlightRepository(AppModule instance,
      Context context,
      EvtalixApiService evtalixApiService,
      NetworkConnection networkConnection,
      AppDatabase appDatabase) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSyncedFlightRepository(context, evtalixApiService, networkConnection, appDatabase));
  }
}
