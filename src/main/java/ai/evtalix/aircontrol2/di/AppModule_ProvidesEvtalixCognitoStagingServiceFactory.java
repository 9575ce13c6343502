package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.EvtalixCognitoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EvtalixCognitoService through the module's staging method. Nothing here chooses an
 * environment; the module method alone decides what is returned.
 */
public final class AppModule_ProvidesEvtalixCognitoStagingServiceFactory implements Factory<EvtalixCognitoService> {
  private final AppModule module;

  private AppModule_ProvidesEvtalixCognitoStagingServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EvtalixCognitoService get() {
    return providesEvtalixCognitoStagingService(module);
  }

  public static AppModule_ProvidesEvtalixCognitoStagingServiceFactory create(AppModule module) {
    return new AppModule_ProvidesEvtalixCognitoStagingServiceFactory(module);
  }

  public static EvtalixCognitoService providesEvtalixCognitoStagingService(AppModule instance) {
    // Rejects a null result.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixCognitoStagingService());
  }
}
