/*
 * Builds EvtalixApiService on demand. The factory keeps the module plus providers for the token
 * authenticator and the interceptor. Each get() resolves both and calls
 * AppModule.providesEvtalixApiService through the static helper, which throws rather than
 * returning null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.EvtalixInterceptor;
import ai.evtalix.aircontrol2.services.api.EvtalixTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EvtalixApiService, passing the token authenticator and interceptor to the module method.
 */
public final class AppModule_ProvidesEvtalixApiServiceFactory implements Factory<EvtalixApiService> {
  private final AppModule module;

  private final Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider;

  private final Provider<EvtalixInterceptor> evtalixInterceptorProvider;

  /**
   * Only create() calls this; all three fields are final.
   */
  private AppModule_ProvidesEvtalixApiServiceFactory(AppModule module,
      Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider,
      Provider<EvtalixInterceptor> evtalixInterceptorProvider) {
    this.module = module;
    this.evtalixTokenAuthenticatorProvider = evtalixTokenAuthenticatorProvider;
    this.evtalixInterceptorProvider = evtalixInterceptorProvider;
  }

  @Override
  public EvtalixApiService get() {
    // The authenticator provider is called first, then the interceptor provider. The result is not
    // stored, so each call builds again through the module method.
    return providesEvtalixApiService(module, evtalixTokenAuthenticatorProvider.get(), evtalixInterceptorProvider.get());
  }

  public static AppModule_ProvidesEvtalixApiServiceFactory create(AppModule module,
      Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider,
      Provider<EvtalixInterceptor> evtalixInterceptorProvider) {
    return new AppModule_ProvidesEvtalixApiServiceFactory(module, evtalixTokenAuthenticatorProvider, evtalixInterceptorProvider);
  }

  public static EvtalixApiService providesEvtalixApiService(AppModule instance,
      EvtalixTokenAuthenticator evtalixTokenAuthenticator, EvtalixInterceptor evtalixInterceptor) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixApiService(evtalixTokenAuthenticator, evtalixInterceptor));
  }
}
