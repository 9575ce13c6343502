/*
 * Supplies WhitelistManager to Dagger by calling AppModule.providedWhitelistManager, which takes
 * no dependencies, and rejecting a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.managers.whitelist.WhitelistManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidedWhitelistManagerFactory implements Factory<WhitelistManager> {
  private final AppModule module;

  private AppModule_ProvidedWhitelistManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WhitelistManager get() {
    // Keeps no instance, so each call asks the module again. Sharing one manager depends on the
    // module or on scoping.
    return providedWhitelistManager(module);
  }

  public static AppModule_ProvidedWhitelistManagerFactory create(AppModule module) {
    return new AppModule_ProvidedWhitelistManagerFactory(module);
  }

  public static WhitelistManager providedWhitelistManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providedWhitelistManager());
  }
}
