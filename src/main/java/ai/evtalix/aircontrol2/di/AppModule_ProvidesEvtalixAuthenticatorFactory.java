/*
 * Builds an EvtalixTokenAuthenticator from an EvtalixTokenService. create() stores the module and
 * a token service provider, and get() resolves the token service and passes it to
 * AppModule.providesEvtalixAuthenticator through the static method.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.EvtalixTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EvtalixTokenAuthenticator built from EvtalixTokenService. The API service factories in this
 * package take this type through their authenticator provider.
 */
public final class AppModule_ProvidesEvtalixAuthenticatorFactory implements Factory<EvtalixTokenAuthenticator> {
  private final AppModule module;

  private final Provider<EvtalixTokenService> evtalixTokenServiceProvider;

  /**
   * Private; instances come only from create().
   */
  private AppModule_ProvidesEvtalixAuthenticatorFactory(AppModule module,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider) {
    this.module = module;
    this.evtalixTokenServiceProvider = evtalixTokenServiceProvider;
  }

  @Override
  public EvtalixTokenAuthenticator get() {
    // The token service is requested on every call and no authenticator is cached, so each get()
    // runs the module method again.
    return providesEvtalixAuthenticator(module, evtalixTokenServiceProvider.get());
  }

  public static AppModule_ProvidesEvtalixAuthenticatorFactory create(AppModule module,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider) {
    return new AppModule_ProvidesEvtalixAuthenticatorFactory(module, evtalixTokenServiceProvider);
  }

  public static EvtalixTokenAuthenticator providesEvtalixAuthenticator(AppModule instance,
      EvtalixTokenService evtalixTokenService) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixAuthenticator(evtalixTokenService));
  }
}
