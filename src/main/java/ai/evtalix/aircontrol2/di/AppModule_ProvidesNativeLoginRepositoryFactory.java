/*
 * Supplies a NativeLoginRepository by resolving two separate API services, a Gson instance and a
 * token service from providers. It passes them to AppModule.providesNativeLoginRepository and
 * null-checks the result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository;
import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.CognitoApiService;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;

import com.google.gson.Gson;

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
public final class AppModule_ProvidesNativeLoginRepositoryFactory implements Factory<NativeLoginRepository> {
  private final AppModule module;

  // First of two distinct API service providers; both are resolved on each get() and passed in
  // separate argument slots.
  private final Provider<CognitoApiService> cognitoApiServiceProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EvtalixTokenService> evtalixTokenServiceProvider;

  // Stores the four providers without resolving any of them.
  private AppModule_ProvidesNativeLoginRepositoryFactory(AppModule module,
      Provider<CognitoApiService> cognitoApiServiceProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider) {
    this.module = module;
    this.cognitoApiServiceProvider = cognitoApiServiceProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.evtalixTokenServiceProvider = evtalixTokenServiceProvider;
  }

  @Override
  public NativeLoginRepository get() {
    // Resolves the four dependencies in argument order, the first API service before the second,
    // then Gson and the token service. It builds through the module on every call, and a provider
    // that throws stops the later lookups.
    return providesNativeLoginRepository(module, cognitoApiServiceProvider.get(), evtalixApiServiceProvider.get(), gsonProvider.get(), evtalixTokenServiceProvider.get());
  }

  public static AppModule_ProvidesNativeLoginRepositoryFactory create(AppModule module,
      Provider<CognitoApiService> cognitoApiServiceProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider) {
    return new AppModule_ProvidesNativeLoginRepositoryFactory(module, cognitoApiServiceProvider, evtalixApiServiceProvider, gsonProvider, evtalixTokenServiceProvider);
  }

  public static NativeLoginRepository providesNativeLoginRepository(AppModule instance,
      CognitoApiService cognitoApiService,
      EvtalixApiService evtalixApiService,
      Gson gson,
      EvtalixTokenService evtalixTokenService) {
    // A NullPointerException replaces a null result from the module method.
    return Preconditions.checkNotNullFromProvides(instance.providesNativeLoginRepository(cognitoApiService, evtalixApiService, gson, evtalixTokenService));
  }
}
