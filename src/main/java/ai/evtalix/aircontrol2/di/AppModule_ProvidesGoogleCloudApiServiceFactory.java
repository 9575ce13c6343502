/*
 * Supplies a GoogleApiService by calling AppModule.providesGoogleCloudApiService, which takes no
 * dependencies, so the factory holds only the module.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.GoogleApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesGoogleCloudApiServiceFactory implements Factory<GoogleApiService> {
  private final AppModule module;

  private AppModule_ProvidesGoogleCloudApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiService get() {
    return providesGoogleCloudApiService(module);
  }

  public static AppModule_ProvidesGoogleCloudApiServiceFactory create(AppModule module) {
    return new AppModule_ProvidesGoogleCloudApiServiceFactory(module);
  }

  public static GoogleApiService providesGoogleCloudApiService(AppModule instance) {
    // Every get call lands here and invokes the module again; a null result throws
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesGoogleCloudApiService());
  }
}
