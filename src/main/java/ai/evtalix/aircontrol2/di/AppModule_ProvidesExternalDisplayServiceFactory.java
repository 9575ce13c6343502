/*
 * Gives out the ExternalDisplayService from AppModule.providesExternalDisplayService, which needs
 * no dependencies. Each get() calls the module again, and a null return raises
 * NullPointerException.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.hdmi.ExternalDisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesExternalDisplayServiceFactory implements Factory<ExternalDisplayService> {
  private final AppModule module;

  private AppModule_ProvidesExternalDisplayServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExternalDisplayService get() {
    return providesExternalDisplayService(module);
  }

  public static AppModule_ProvidesExternalDisplayServiceFactory create(AppModule module) {
    return new AppModule_ProvidesExternalDisplayServiceFactory(module);
  }

  public static ExternalDisplayService providesExternalDisplayService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesExternalDisplayService());
  }
}
