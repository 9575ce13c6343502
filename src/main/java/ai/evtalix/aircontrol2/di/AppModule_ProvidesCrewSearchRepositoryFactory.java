/*
 * Yields a CrewSearchRepository by obtaining an EvtalixApiService and an EvtalixAccountRepository
 * from their providers and calling AppModule.providesCrewSearchRepository. create() is the only
 * route to an instance and simply records the module and both providers. get() pulls a fresh value
 * from each provider on every call, and the static method is also open to callers that supply both
 * dependencies themselves.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.ui.widgets.crew_search.repository.CrewSearchRepository;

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
public final class AppModule_ProvidesCrewSearchRepositoryFactory implements Factory<CrewSearchRepository> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  // Private. The two providers are stored without being resolved.
  private AppModule_ProvidesCrewSearchRepositoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public CrewSearchRepository get() {
    // The API service is resolved before the account repository; if the first provider throws, the
    // second is never asked.
    return providesCrewSearchRepository(module, evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static AppModule_ProvidesCrewSearchRepositoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new AppModule_ProvidesCrewSearchRepositoryFactory(module, evtalixApiServiceProvider, evtalixAccountRepositoryProvider);
  }

  public static CrewSearchRepository providesCrewSearchRepository(AppModule instance,
      EvtalixApiService evtalixApiService,
      EvtalixAccountRepository evtalixAccountRepository) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCrewSearchRepository(evtalixApiService, evtalixAccountRepository));
  }
}
