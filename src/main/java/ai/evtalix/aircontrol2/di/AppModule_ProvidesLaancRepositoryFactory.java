/*
 * Supplies an EvtalixLaancRepository to the dependency graph via
 * AppModule.providesLaancRepository. Its inputs are a Context, a CoroutineScope, the API service,
 * and the airspace, account and map repositories. create is the only way to obtain an instance,
 * because the constructor is private, and it keeps the module and six Providers. get resolves the
 * six in declared order, calls the module method and rejects a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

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
public final class AppModule_ProvidesLaancRepositoryFactory implements Factory<EvtalixLaancRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // The CoroutineScope is resolved from the graph when get runs and passed through unchanged. This
  // class never launches work in it; any use of the scope belongs to the module method or the
  // repository.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixMapRepository> evtalixMapRepositoryProvider;

  // Only stores references. The six provider types are all distinct, so a provider placed in the
  // wrong slot is a compile error rather than a wrong wiring.
  private AppModule_ProvidesLaancRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.evtalixMapRepositoryProvider = evtalixMapRepositoryProvider;
  }

  @Override
  public EvtalixLaancRepository get() {
    // The dependencies are resolved left to right: context, scope, API service, airspace
    // repository, account repository, then map repository. A failure in an earlier provider stops
    // the later ones from being asked. Nothing is cached, so each call repeats all six lookups.
    return providesLaancRepository(module, contextProvider.get(), coroutineScopeProvider.get(), evtalixApiServiceProvider.get(), evtalixAirspaceRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), evtalixMapRepositoryProvider.get());
  }

  // Static factory method for wiring; it does no work beyond allocation, so the dependencies need
  // not exist yet when it is called.
  public static AppModule_ProvidesLaancRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider) {
    return new AppModule_ProvidesLaancRepositoryFactory(module, contextProvider, coroutineScopeProvider, evtalixApiServiceProvider, evtalixAirspaceRepositoryProvider, evtalixAccountRepositoryProvider, evtalixMapRepositoryProvider);
  }

  public static EvtalixLaancRepository providesLaancRepository(AppModule instance,
      Context context,
      CoroutineScope coroutineScope,
      EvtalixApiService evtalixApiService,
      EvtalixAirspaceRepository evtalixAirspaceRepository,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixMapRepository evtalixMapRepository) {
    // A caller holding the six values directly can use this method without providers.
    // checkNotNullFromProvides turns a null return into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLaancRepository(context, coroutineScope, evtalixApiService, evtalixAirspaceRepository, evtalixAccountRepository, evtalixMapRepository));
  }
}
