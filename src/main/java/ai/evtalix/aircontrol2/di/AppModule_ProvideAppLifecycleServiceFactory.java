/*
 * Supplies AppLifecycleService to Dagger by calling AppModule.provideAppLifecycleService, which
 * needs no other dependency, through create, get and a static helper.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideAppLifecycleServiceFactory implements Factory<AppLifecycleService> {
  private final AppModule module;

  private AppModule_ProvideAppLifecycleServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLifecycleService get() {
    return provideAppLifecycleService(module);
  }

  public static AppModule_ProvideAppLifecycleServiceFactory create(AppModule module) {
    return new AppModule_ProvideAppLifecycleServiceFactory(module);
  }

  public static AppLifecycleService provideAppLifecycleService(AppModule instance) {
    // A null from the module becomes a NullPointerException. No instance is kept, so each get
    // calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifecycleService());
  }
}
