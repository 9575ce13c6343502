/*
 * Supplies SearchRepository to Dagger by passing an application Context from its provider to
 * AppModule.provideSearchRepository.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository;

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
public final class AppModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final AppModule module;

  private final Provider<Context> applicationContextProvider;

  private AppModule_ProvideSearchRepositoryFactory(AppModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SearchRepository get() {
    // Resolves the Context on each call and keeps no repository, so every get reaches the module.
    return provideSearchRepository(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideSearchRepositoryFactory create(AppModule module,
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideSearchRepositoryFactory(module, applicationContextProvider);
  }

  public static SearchRepository provideSearchRepository(AppModule instance,
      Context applicationContext) {
    // A null from the module is turned into a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(applicationContext));
  }
}
