/*
 * Supplies a LegacyApiService to the dependency graph by calling
 * AppModule.providesLegacyApiService with a token authenticator and an interceptor. create stores
 * the module and the two Providers. Each get resolves the authenticator first and then the
 * interceptor, and returns the module's non-null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.EvtalixInterceptor;
import ai.evtalix.aircontrol2.services.api.EvtalixTokenAuthenticator;
import ai.evtalix.aircontrol2.services.api.LegacyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesLegacyApiServiceFactory implements Factory<LegacyApiService> {
  private final AppModule module;

  // Resolved only inside get; holding the Provider rather than the authenticator keeps its
  // creation deferred until a LegacyApiService is requested.
  private final Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider;

  private final Provider<EvtalixInterceptor> evtalixInterceptorProvider;

  private AppModule_ProvidesLegacyApiServiceFactory(AppModule module,
      Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider,
      Provider<EvtalixInterceptor> evtalixInterceptorProvider) {
    this.module = module;
    this.evtalixTokenAuthenticatorProvider = evtalixTokenAuthenticatorProvider;
    this.evtalixInterceptorProvider = evtalixInterceptorProvider;
  }

  @Override
  public LegacyApiService get() {
    // Each call fetches both collaborators again and asks the module for a new result; this class
    // keeps no instance between calls.
    return providesLegacyApiService(module, evtalixTokenAuthenticatorProvider.get(), evtalixInterceptorProvider.get());
  }

  public static AppModule_ProvidesLegacyApiServiceFactory create(AppModule module,
      Provider<EvtalixTokenAuthenticator> evtalixTokenAuthenticatorProvider,
      Provider<EvtalixInterceptor> evtalixInterceptorProvider) {
    return new AppModule_ProvidesLegacyApiServiceFactory(module, evtalixTokenAuthenticatorProvider, evtalixInterceptorProvider);
  }

  public static LegacyApiService providesLegacyApiService(AppModule instance,
      EvtalixTokenAuthenticator evtalixTokenAuthenticator,
      EvtalixInterceptor evtalixInterceptor) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLegacyApiService(evtalixTokenAuthenticator, evtalixInterceptor));
  }
}
