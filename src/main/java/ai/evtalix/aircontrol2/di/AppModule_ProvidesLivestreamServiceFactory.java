/*
 * Supplies a LiveStreamService to the dependency graph via AppModule.providesLivestreamService.
 * Its inputs are a Context, the account repository, the API service, a DroneConnectionMonitor and
 * a LivestreamDataStore. create is the only entry point, because the constructor is private, and
 * it keeps the module and five Providers unresolved. get resolves them in declared order, passes
 * them to the module method and null-checks the result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStore;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.common.drone.DroneConnectionMonitor;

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
public final class AppModule_ProvidesLivestreamServiceFactory implements Factory<LiveStreamService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  // Same type that AppModule_ProvidesLiveStreamingStoreFactory produces. Here it is simply
  // resolved from its provider on each get and passed to the module method.
  private final Provider<LivestreamDataStore> livestreamDataStoreProvider;

  // Only assigns fields. Since every provider type differs, misordered arguments cannot compile.
  private AppModule_ProvidesLivestreamServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<LivestreamDataStore> livestreamDataStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.livestreamDataStoreProvider = livestreamDataStoreProvider;
  }

  @Override
  public LiveStreamService get() {
    // Arguments are evaluated left to right, so the context is obtained first and the data store
    // last. An exception from any provider aborts the call before the module method runs. Each
    // call repeats all five lookups.
    return providesLivestreamService(module, contextProvider.get(), evtalixAccountRepositoryProvider.get(), evtalixApiServiceProvider.get(), droneConnectionMonitorProvider.get(), livestreamDataStoreProvider.get());
  }

  public static AppModule_ProvidesLivestreamServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<LivestreamDataStore> livestreamDataStoreProvider) {
    return new AppModule_ProvidesLivestreamServiceFactory(module, contextProvider, evtalixAccountRepositoryProvider, evtalixApiServiceProvider, droneConnectionMonitorProvider, livestreamDataStoreProvider);
  }

  public static LiveStreamService providesLivestreamService(AppModule instance,
      Context context,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixApiService evtalixApiService,
      DroneConnectionMonitor droneConnectionMonitor,
      LivestreamDataStore livestreamDataStore) {
    // Usable directly when the five values are already at hand. A null from the module method
    // becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLivestreamService(context, evtalixAccountRepository, evtalixApiService, droneConnectionMonitor, livestreamDataStore));
  }
}
