/*
 * Builds a FlightSessionRepository for the Dagger graph from eight dependencies: a Context, the
 * API service, the account repository, the database, the network connection, an
 * FSEventManagerFactory, the manual flight repository and the user location state machine. create
 * stores the module and one Provider per dependency. get resolves every Provider and hands the
 * results to the static providesFlightSessionRepository, which calls the module and rejects a null
 * result. No instance is cached here, so each get call reaches the module again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory;
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvidesFlightSessionRepositoryFactory implements Factory<FlightSessionRepository> {
  // The module whose providesFlightSessionRepository does the construction, held so get can call
  // it without the caller passing it in.
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<FSEventManagerFactory> fsEventManagerFactoryProvider;

  private final Provider<ManualFlightRepository> manualFlightRepositoryProvider;

  private final Provider<UserLocationStateMachine> userLocationStateMachineProvider;

  // Private, so instances come only from create; it only stores the module and providers and
  // resolves none of them.
  private AppModule_ProvidesFlightSessionRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FSEventManagerFactory> fsEventManagerFactoryProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<UserLocationStateMachine> userLocationStateMachineProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.fsEventManagerFactoryProvider = fsEventManagerFactoryProvider;
    this.manualFlightRepositoryProvider = manualFlightRepositoryProvider;
    this.userLocationStateMachineProvider = userLocationStateMachineProvider;
  }

  @Override
  public FlightSessionRepository get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // context first and user location state machine last. A provider that throws ends the call
    // before the module is reached.
    return providesFlightSessionRepository(module, contextProvider.get(), evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), networkConnectionProvider.get(), fsEventManagerFactoryProvider.get(), manualFlightRepositoryProvider.get(), userLocationStateMachineProvider.get());
  }

  public static AppModule_ProvidesFlightSessionRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FSEventManagerFactory> fsEventManagerFactoryProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<UserLocationStateMachine> userLocationStateMachineProvider) {
    // Arguments are positional: each provider must sit in the slot whose type it matches, the same
    // order the constructor and the module method take.
    return new AppModule_ProvidesFlightSessionRepositoryFactory(module, contextProvider, evtalixApiServiceProvider, evtalixAccountRepositoryProvider, appDatabaseProvider, networkConnectionProvider, fsEventManagerFactoryProvider, manualFlightRepositoryProvider, userLocationStateMachineProvider);
  }

  // Usable without a factory by code that already holds all eight dependencies. The module result
  // passes through checkNotNullFromProvides, which throws NullPointerException when it is null.
  public static FlightSessionRepository providesFlightSessionRepository(AppModule instance,
      Context context, EvtalixApiService evtalixApiService,
      EvtalixAccountRepository evtalixAccountRepository, AppDatabase appDatabase,
      NetworkConnection networkConnection, FSEventManagerFactory fsEventManagerFactory,
      ManualFlightRepository manualFlightRepository,
      UserLocationStateMachine userLocationStateMachine) {
    return Preconditions.checkNotNullFromProvides(instance.providesFlightSessionRepository(context, evtalixApiService, evtalixAccountRepository, appDatabase, networkConnection, fsEventManagerFactory, manualFlightRepository, userLocationStateMachine));
  }
}
