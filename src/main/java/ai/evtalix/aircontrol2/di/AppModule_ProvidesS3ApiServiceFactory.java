/*
 * Hands Dagger an S3ApiService from AppModule.providesS3ApiService, which takes no dependencies,
 * so the factory keeps only the module reference.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.api.S3ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesS3ApiServiceFactory implements Factory<S3ApiService> {
  private final AppModule module;

  private AppModule_ProvidesS3ApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public S3ApiService get() {
    return providesS3ApiService(module);
  }

  // Private construction leaves this as the only path; the stored module is the instance whose
  // method get() calls.
  public static AppModule_ProvidesS3ApiServiceFactory create(AppModule module) {
    return new AppModule_ProvidesS3ApiServiceFactory(module);
  }

  public static S3ApiService providesS3ApiService(AppModule instance) {
    // Every call runs the module method anew; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesS3ApiService());
  }
}
