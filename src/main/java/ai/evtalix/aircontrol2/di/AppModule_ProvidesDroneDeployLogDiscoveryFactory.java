/*
 * Creates a DroneDeployLogDiscovery from a BaseLogDiscoveryService and a DroneDeployDataStore,
 * each resolved from its provider and passed to AppModule.providesDroneDeployLogDiscovery. The
 * data store input is the type AppModule_ProvidesDroneDeployDataStoreFactory produces. create()
 * captures the module and both providers, get() resolves them on every call, and the static method
 * adds a null check around the module call.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.manual_flight.datastore.DroneDeployDataStore;
import ai.evtalix.aircontrol2.services.log_discovery.DroneDeployLogDiscovery;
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
public final class AppModule_ProvidesDroneDeployLogDiscoveryFactory implements Factory<DroneDeployLogDiscovery> {
  private final AppModule module;

  private final Provider<BaseLogDiscoveryService> baseLogDiscoveryServiceProvider;

  private final Provider<DroneDeployDataStore> droneDeployDataStoreProvider;

  // The constructor is private, and the providers are held without being resolved.
  private AppModule_ProvidesDroneDeployLogDiscoveryFactory(AppModule module,
      Provider<BaseLogDiscoveryService> baseLogDiscoveryServiceProvider,
      Provider<DroneDeployDataStore> droneDeployDataStoreProvider) {
    this.module = module;
    this.baseLogDiscoveryServiceProvider = baseLogDiscoveryServiceProvider;
    this.droneDeployDataStoreProvider = droneDeployDataStoreProvider;
  }

  @Override
  public DroneDeployLogDiscovery get() {
    // The base discovery service is resolved first. If its provider throws, the data store
    // provider and the module are not reached.
    return providesDroneDeployLogDiscovery(module, baseLogDiscoveryServiceProvider.get(), droneDeployDataStoreProvider.get());
  }

  public static AppModule_ProvidesDroneDeployLogDiscoveryFactory create(AppModule module,
      Provider<BaseLogDiscoveryService> baseLogDiscoveryServiceProvider,
      Provider<DroneDeployDataStore> droneDeployDataStoreProvider) {
    return new AppModule_ProvidesDroneDeployLogDiscoveryFactory(module, baseLogDiscoveryServiceProvider, droneDeployDataStoreProvider);
  }

  public static DroneDeployLogDiscovery providesDroneDeployLogDiscovery(AppModule instance,
      BaseLogDiscoveryService baseLogDiscoveryService,
      DroneDeployDataStore droneDeployDataStore) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDroneDeployLogDiscovery(baseLogDiscoveryService, droneDeployDataStore));
  }
}
