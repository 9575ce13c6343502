/*
 * Supplies a NetworkTypeService straight from AppModule.providesNetworkTypeService, which takes no
 * dependencies, so the factory holds only the module.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.network.network_change.NetworkTypeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesNetworkTypeServiceFactory implements Factory<NetworkTypeService> {
  private final AppModule module;

  private AppModule_ProvidesNetworkTypeServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkTypeService get() {
    // Calls the module on each get() with no caching; a null result throws NullPointerException
    // through the static method below.
    return providesNetworkTypeService(module);
  }

  public static AppModule_ProvidesNetworkTypeServiceFactory create(AppModule module) {
    return new AppModule_ProvidesNetworkTypeServiceFactory(module);
  }

  public static NetworkTypeService providesNetworkTypeService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkTypeService());
  }
}
