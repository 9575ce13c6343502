/*
 * Builds the authenticated airspace service on demand. create() stores the module with an
 * authenticator provider and an interceptor provider, and each get() asks both for a value and
 * hands them to AppModule.providesAirspaceApiService through the static method.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService;
import ai.evtalix.aircontrol2.services.api.EvtalixInterceptor;
import ai.evtalix.aircontrol2.services.api.EvtalixTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EvtalixAuthenticatedService from the module's providesAirspaceApiService, using the same
 * authenticator and interceptor types as the EvtalixApiService factory.
 */
public final class AppModule_ProvidesAirspaceApiServiceFactory implements Factory<EvtalixAuthenticatedService> {
  private final AppModule module;

  private final Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider;

  private final Provider<EvtalixInterceptor> evtalixInterceptorProvider;

  /**
   * Private so instances come only from create(); the three fields are final and fixed for the
   * factory's life.
   */
  private AppModule_ProvidesAirspaceApiServiceFactory(AppModule module,
      Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider,
      Provider<EvtalixInterceptor> evtalixInterceptorProvider) {
    this.module = module;
    this.evtalixTokenAuthenticatorProvider = evtalixTokenAuthenticatorProvider;
    this.evtalixInterceptorProvider = evtalixInterceptorProvider;
  }

  @Override
  public EvtalixAuthenticatedService get() {
    // The authenticator is requested before the interceptor. Nothing is cached, so every call gets
    // a fresh result from the module method.
    return providesAirspaceApiService(module, evtalixTokenAuthenticatorProvider.get(), evtalixInterceptorProvider.get());
  }

  public static AppModule_ProvidesAirspaceApiServiceFactory create(AppModule module,
      Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider,
      Provider<EvtalixInterceptor> evtalixInterceptorProvider) {
    return new AppModule_ProvidesAirspaceApiServiceFactory(module, evtalixTokenAuthenticatorProvider, evtalixInterceptorProvider);
  }

  public static EvtalixAuthenticatedService providesAirspaceApiService(AppModule instance,
      EvtalixTokenAuthenticator evtalixTokenAuthenticator, EvtalixInterceptor evtalixInterceptor) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesAirspaceApiService(evtalixTokenAuthenticator, evtalixInterceptor));
  }
}
