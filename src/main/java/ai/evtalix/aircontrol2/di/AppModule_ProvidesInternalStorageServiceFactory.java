/*
 * Supplies an InternalStorageService by forwarding to AppModule.providesInternalStorageService.
 * That method takes no arguments, so the only state is the module itself.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.file_service.InternalStorageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesInternalStorageServiceFactory implements Factory<InternalStorageService> {
  private final AppModule module;

  private AppModule_ProvidesInternalStorageServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InternalStorageService get() {
    // Delegates to the static method, so get and direct callers share the same null check.
    return providesInternalStorageService(module);
  }

  public static AppModule_ProvidesInternalStorageServiceFactory create(AppModule module) {
    return new AppModule_ProvidesInternalStorageServiceFactory(module);
  }

  public static InternalStorageService providesInternalStorageService(AppModule instance) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesInternalStorageService());
  }
}
