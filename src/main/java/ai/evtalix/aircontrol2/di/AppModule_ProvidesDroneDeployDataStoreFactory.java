/*
 * Produces a DroneDeployDataStore by resolving a Context from its provider and passing it to
 * AppModule.providesDroneDeployDataStore. Each get() fetches the context and calls the module
 * again, with the result null-checked before it is returned.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.manual_flight.datastore.DroneDeployDataStore;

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
public final class AppModule_ProvidesDroneDeployDataStoreFactory implements Factory<DroneDeployDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Reached only via create(); the context provider is not queried here.
  private AppModule_ProvidesDroneDeployDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DroneDeployDataStore get() {
    return providesDroneDeployDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvidesDroneDeployDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesDroneDeployDataStoreFactory(module, contextProvider);
  }

  public static DroneDeployDataStore providesDroneDeployDataStore(AppModule instance,
      Context context) {
    // Throws NullPointerException if the module yields null for the data store.
    return Preconditions.checkNotNullFromProvides(instance.providesDroneDeployDataStore(context));
  }
}
