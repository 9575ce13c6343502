/*
 * Supplies a FlyService to the Dagger graph by resolving five dependencies and passing them to
 * AppModule.providesFlyService: a Context, the account repository, a FlightSessionRepository, an
 * FSSetupManagerFactory and the log repository. Because each dependency, including the
 * FlightSessionRepository, arrives through a Provider, it is resolved only when get runs, not when
 * the factory is made. create stores the module and providers, and get hands the resolved values
 * to the static providesFlyService, which also rejects a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup.FSSetupManagerFactory;
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.flight.FlyService;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesFlyServiceFactory implements Factory<FlyService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<FSSetupManagerFactory> fsSetupManagerFactoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  // Only create calls this; it keeps the providers unresolved, so wiring the graph does no work.
  private AppModule_ProvidesFlyServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<FSSetupManagerFactory> fsSetupManagerFactoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.fsSetupManagerFactoryProvider = fsSetupManagerFactoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public FlyService get() {
    // Each call resolves all five providers in argument order and then calls the module. Nothing
    // is memoised here, so repeated calls reach the module every time.
    return providesFlyService(module, contextProvider.get(), evtalixAccountRepositoryProvider.get(), flightSessionRepositoryProvider.get(), fsSetupManagerFactoryProvider.get(), logRepositoryProvider.get());
  }

  public static AppModule_ProvidesFlyServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<FSSetupManagerFactory> fsSetupManagerFactoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    // The providers must be passed in the order the constructor declares them.
    return new AppModule_ProvidesFlyServiceFactory(module, contextProvider, evtalixAccountRepositoryProvider, flightSessionRepositoryProvider, fsSetupManagerFactoryProvider, logRepositoryProvider);
  }

  public static FlyService providesFlyService(AppModule instance, Context context,
      EvtalixAccountRepository evtalixAccountRepository,
      FlightSessionRepository flightSessionRepository, FSSetupManagerFactory fsSetupManagerFactory,
      LogRepository logRepository) {
    // Static entry point that skips the Provider layer; a null from providesFlyService makes
    // checkNotNullFromProvides throw NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.providesFlyService(context, evtalixAccountRepository, flightSessionRepository, fsSetupManagerFactory, logRepository));
  }
}
