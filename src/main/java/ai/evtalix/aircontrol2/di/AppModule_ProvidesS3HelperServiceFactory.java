/*
 * Builds an S3HelperService by passing the S3ApiService from its provider into
 * AppModule.providesS3HelperService, which makes this binding depend on the S3ApiService binding.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.S3ApiService;
import ai.evtalix.aircontrol2.services.s3.S3HelperService;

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
public final class AppModule_ProvidesS3HelperServiceFactory implements Factory<S3HelperService> {
  private final AppModule module;

  private final Provider<S3ApiService> s3ApiServiceProvider;

  private AppModule_ProvidesS3HelperServiceFactory(AppModule module,
      Provider<S3ApiService> s3ApiServiceProvider) {
    this.module = module;
    this.s3ApiServiceProvider = s3ApiServiceProvider;
  }

  @Override
  public S3HelperService get() {
    // The API service is resolved each time get() runs, not when create() stores the provider.
    return providesS3HelperService(module, s3ApiServiceProvider.get());
  }

  public static AppModule_ProvidesS3HelperServiceFactory create(AppModule module,
      Provider<S3ApiService> s3ApiServiceProvider) {
    return new AppModule_ProvidesS3HelperServiceFactory(module, s3ApiServiceProvider);
  }

  public static S3HelperService providesS3HelperService(AppModule instance,
      S3ApiService s3ApiService) {
    // A null from the module becomes a NullPointerException. Callers already holding an
    // S3ApiService can call this static method directly.
    return Preconditions.checkNotNullFromProvides(instance.providesS3HelperService(s3ApiService));
  }
}
