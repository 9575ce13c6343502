/*
 * Builds EvtalixButtonService by calling AppModule.providesEvtalixButtonService each time get()
 * runs, with no caching and a null check on the result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.button.EvtalixButtonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EvtalixButtonService. The module method takes no arguments, so this factory holds no
 * providers.
 */
public final class AppModule_ProvidesEvtalixButtonServiceFactory implements Factory<EvtalixButtonService> {
  private final AppModule module;

  private AppModule_ProvidesEvtalixButtonServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EvtalixButtonService get() {
    return providesEvtalixButtonService(module);
  }

  /**
   * Only way to make an instance, since the constructor is private.
   */
  public static AppModule_ProvidesEvtalixButtonServiceFactory create(AppModule module) {
    return new AppModule_ProvidesEvtalixButtonServiceFactory(module);
  }

  public static EvtalixButtonService providesEvtalixButtonService(AppModule instance) {
    // A null from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixButtonService());
  }
}
