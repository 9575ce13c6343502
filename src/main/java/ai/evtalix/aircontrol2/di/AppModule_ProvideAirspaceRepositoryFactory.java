/*
 * Produces EvtalixAirspaceRepository for Dagger through AppModule.provideAirspaceRepository. That
 * method takes eight dependencies: a Context, a CoroutineScope, the API and authenticated
 * services, location, the account repository, network state and an advisory cache repository.
 * create captures the module and a Provider for each dependency. get resolves them all in a fixed
 * order and passes them to the static provideAirspaceRepository, whose only added step is a null
 * check on what the module returns. Because this class holds no instance, every get goes through
 * the module again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvideAirspaceRepositoryFactory implements Factory<EvtalixAirspaceRepository> {
  // Supplies the construction method. Being final, it is never replaced after the constructor
  // runs.
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixAuthenticatedService> evtalixAuthenticatedServiceProvider;

  // Provider for the same type that AppModule_ProvideAccountRepositoryFactory produces, so the
  // airspace repository's construction depends on an account repository being available.
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider;

  private AppModule_ProvideAirspaceRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAuthenticatedService> evtalixAuthenticatedServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixAuthenticatedServiceProvider = evtalixAuthenticatedServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.advisoryCacheRepositoryProvider = advisoryCacheRepositoryProvider;
  }

  @Override
  public EvtalixAirspaceRepository get() {
    // Resolution happens per call: eight providers are queried in field order and the module is
    // passed through as it is. A provider that throws stops the call before the module runs.
    return provideAirspaceRepository(module, contextProvider.get(), coroutineScopeProvider.get(), evtalixApiServiceProvider.get(), locationServiceProvider.get(), evtalixAuthenticatedServiceProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get(), advisoryCacheRepositoryProvider.get());
  }

  // The constructor is private, so this is the way to obtain the factory. The arguments are stored
  // exactly as passed.
  public static AppModule_ProvideAirspaceRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAuthenticatedService> evtalixAuthenticatedServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider) {
    return new AppModule_ProvideAirspaceRepositoryFactory(module, contextProvider, coroutineScopeProvider, evtalixApiServiceProvider, locationServiceProvider, evtalixAuthenticatedServiceProvider, evtalixAccountRepositoryProvider, networkConnectionProvider, advisoryCacheRepositoryProvider);
  }

  public static EvtalixAirspaceRepository provideAirspaceRepository(AppModule instance,
      Context context,
      CoroutineScope coroutineScope,
      EvtalixApiService evtalixApiService,
      LocationService locationService,
      EvtalixAuthenticatedService evtalixAuthenticatedService,
      EvtalixAccountRepository evtalixAccountRepository,
      NetworkConnection networkConnection,
      AdvisoryCacheRepository advisoryCacheRepository) {
    // Throws NullPointerException when the module returns null, which keeps null out of every
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAirspaceRepository(context, coroutineScope, evtalixApiService, locationService, evtalixAuthenticatedService, evtalixAccountRepository, networkConnection, advisoryCacheRepository));
  }
}
