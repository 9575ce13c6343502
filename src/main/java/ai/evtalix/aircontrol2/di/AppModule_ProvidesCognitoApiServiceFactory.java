/*
 * Supplies CognitoApiService to Dagger by calling the dependency-free
 * AppModule.providesCognitoApiService.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.CognitoApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesCognitoApiServiceFactory implements Factory<CognitoApiService> {
  private final AppModule module;

  private AppModule_ProvidesCognitoApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CognitoApiService get() {
    return providesCognitoApiService(module);
  }

  public static AppModule_ProvidesCognitoApiServiceFactory create(AppModule module) {
    return new AppModule_ProvidesCognitoApiServiceFactory(module);
  }

  public static CognitoApiService providesCognitoApiService(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. No instance
    // is kept, so each get builds through the module.
    return Preconditions.checkNotNullFromProvides(instance.providesCognitoApiService());
  }
}
