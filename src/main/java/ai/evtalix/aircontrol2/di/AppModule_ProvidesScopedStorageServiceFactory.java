/*
 * Supplies a ScopedStorageService from AppModule.providesScopedStorageService, given the Context
 * returned by the provider. The factory stores only the module and that provider.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;

import android.content.Context;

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
public final class AppModule_ProvidesScopedStorageServiceFactory implements Factory<ScopedStorageService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesScopedStorageServiceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScopedStorageService get() {
    // The Context is fetched at call time and the module method runs on every get(), so two calls
    // can produce two services.
    return providesScopedStorageService(module, contextProvider.get());
  }

  public static AppModule_ProvidesScopedStorageServiceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesScopedStorageServiceFactory(module, contextProvider);
  }

  public static ScopedStorageService providesScopedStorageService(AppModule instance,
      Context context) {
    // Guards against a null from the module with a NullPointerException. The static form accepts a
    // Context directly.
    return Preconditions.checkNotNullFromProvides(instance.providesScopedStorageService(context));
  }
}
