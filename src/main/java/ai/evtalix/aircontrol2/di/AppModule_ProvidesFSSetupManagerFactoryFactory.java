/*
 * Supplies an FSSetupManagerFactory to the dependency graph from
 * AppModule.providesFSSetupManagerFactory, which takes eleven inputs. Those inputs are the
 * context, database, flight session, account and mission repositories, location service, network
 * connection, API service, Gson, and the online and offline mission services. create is the only
 * entry point, because the constructor is private, and it records the module and eleven Providers
 * without resolving them. get resolves all eleven in declared order, hands them to the module
 * method and null-checks what comes back.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup.FSSetupManagerFactory;
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService;
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.content.Context;

import com.google.gson.Gson;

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
public final class AppModule_ProvidesFSSetupManagerFactoryFactory implements Factory<FSSetupManagerFactory> {
  // The module instance whose providesFSSetupManagerFactory method performs the actual
  // construction; this class only gathers its arguments.
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixMissionRepository> evtalixMissionRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  // The online and offline mission services are both resolved and passed along on every get. This
  // class makes no choice between them; the module method receives both.
  private final Provider<OnlineMissionService> onlineMissionServiceProvider;

  private final Provider<OfflineMissionService> offlineMissionServiceProvider;

  // Only assigns fields. Each of the eleven provider parameter types is distinct, so wiring a
  // provider into the wrong position fails to compile instead of passing the wrong dependency at
  // run time.
  private AppModule_ProvidesFSSetupManagerFactoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixMissionRepository> evtalixMissionRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.evtalixMissionRepositoryProvider = evtalixMissionRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.onlineMissionServiceProvider = onlineMissionServiceProvider;
    this.offlineMissionServiceProvider = offlineMissionServiceProvider;
  }

  @Override
  public FSSetupManagerFactory get() {
    // Java evaluates arguments left to right, so dependencies are obtained in parameter order,
    // context first and offline mission service last. If one provider throws, the providers after
    // it are never asked and the module method is not called. No result is kept, so every call
    // repeats all eleven lookups and the module call.
    return providesFSSetupManagerFactory(module, contextProvider.get(), appDatabaseProvider.get(), flightSessionRepositoryProvider.get(), locationServiceProvider.get(), evtalixAccountRepositoryProvider.get(), evtalixMissionRepositoryProvider.get(), networkConnectionProvider.get(), apiServiceProvider.get(), gsonProvider.get(), onlineMissionServiceProvider.get(), offlineMissionServiceProvider.get());
  }

  // Static entry point for wiring this factory. It performs no lookups and has no effect beyond
  // allocating the instance, so it can be called before any dependency has been built.
  public static AppModule_ProvidesFSSetupManagerFactoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixMissionRepository> evtalixMissionRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider) {
    return new AppModule_ProvidesFSSetupManagerFactoryFactory(module, contextProvider, appDatabaseProvider, flightSessionRepositoryProvider, locationServiceProvider, evtalixAccountRepositoryProvider, evtalixMissionRepositoryProvider, networkConnectionProvider, apiServiceProvider, gsonProvider, onlineMissionServiceProvider, offlineMissionServiceProvider);
  }

  public static FSSetupManagerFactory providesFSSetupManagerFactory(AppModule instance,
      Context context,
      AppDatabase appDatabase,
      FlightSessionRepository flightSessionRepository,
      LocationService locationService,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixMissionRepository evtalixMissionRepository,
      NetworkConnection networkConnection,
      EvtalixApiService apiService,
      Gson gson,
      OnlineMissionService onlineMissionService,
      OfflineMissionService offlineMissionService) {
    // Lets a caller that already holds all eleven values build the result without going through
    // providers. The null check throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFSSetupManagerFactory(context, appDatabase, flightSessionRepository, locationService, evtalixAccountRepository, evtalixMissionRepository, networkConnection, apiService, gson, onlineMissionService, offlineMissionService));
  }
}
