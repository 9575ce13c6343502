/*
 * Supplies a LaancNoticeRepository whose only dependency is the EvtalixApiService. get resolves
 * that service from its Provider and passes it through the static providesLaancNoticeRepository to
 * the module.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.notice.repository.LaancNoticeRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesLaancNoticeRepositoryFactory implements Factory<LaancNoticeRepository> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  // Private; instances come from create, which stores the module and the provider unresolved.
  private AppModule_ProvidesLaancNoticeRepositoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
  }

  @Override
  public LaancNoticeRepository get() {
    // The API service is looked up on every call, so this factory holds no repository instance
    // between calls.
    return providesLaancNoticeRepository(module, evtalixApiServiceProvider.get());
  }

  public static AppModule_ProvidesLaancNoticeRepositoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider) {
    // Static entry point, since the constructor is private.
    return new AppModule_ProvidesLaancNoticeRepositoryFactory(module, evtalixApiServiceProvider);
  }

  public static LaancNoticeRepository providesLaancNoticeRepository(AppModule instance,
      EvtalixApiService evtalixApiService) {
    // A null from the module throws NullPointerException. Callers that already hold an
    // EvtalixApiService may call this directly.
    return Preconditions.checkNotNullFromProvides(instance.providesLaancNoticeRepository(evtalixApiService));
  }
}
