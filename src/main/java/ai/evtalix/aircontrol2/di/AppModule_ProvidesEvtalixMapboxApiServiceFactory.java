/*
 * Calls AppModule.providesEvtalixMapboxApiService on every get() and returns its result after a
 * null check; the factory keeps only the module and caches nothing.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.EvtalixMapboxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EvtalixMapboxService from the module with no inputs.
 */
public final class AppModule_ProvidesEvtalixMapboxApiServiceFactory implements Factory<EvtalixMapboxService> {
  private final AppModule module;

  private AppModule_ProvidesEvtalixMapboxApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EvtalixMapboxService get() {
    return providesEvtalixMapboxApiService(module);
  }

  /**
   * Only way to build one; the constructor is private.
   */
  public static AppModule_ProvidesEvtalixMapboxApiServiceFactory create(AppModule module) {
    return new AppModule_ProvidesEvtalixMapboxApiServiceFactory(module);
  }

  public static EvtalixMapboxService providesEvtalixMapboxApiService(AppModule instance) {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixMapboxApiService());
  }
}
