/*
 * Supplies a MapStateMachine by collecting seven dependencies from providers: a network
 * connection, an advisory cache repository, a location service, a mission repository, the Laanc
 * repository, a drone connection monitor and a Context. It passes them to
 * AppModule.providesMapStateMachine. Context is the last argument here, not the first, so any edit
 * must keep the field, constructor, create and call orders aligned, since arguments match by
 * position. create is the only public entry point, and get() rebuilds through the module on each
 * call.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository;
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.map.state_machine.MapStateMachine;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.common.drone.DroneConnectionMonitor;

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
public final class AppModule_ProvidesMapStateMachineFactory implements Factory<MapStateMachine> {
  private final AppModule module;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  // Drone connection monitor provider; the manual-flight repository factory also takes one, and
  // whether both receive the same monitor depends on how that binding is scoped.
  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<Context> contextProvider;

  // Takes the module plus seven providers and stores them as they are; none is resolved during
  // construction.
  private AppModule_ProvidesMapStateMachineFactory(AppModule module,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.networkConnectionProvider = networkConnectionProvider;
    this.advisoryCacheRepositoryProvider = advisoryCacheRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapStateMachine get() {
    // Resolves seven dependencies left to right, network connection first and Context last. A
    // provider that throws leaves the later ones unresolved and the module method uncalled.
    return providesMapStateMachine(module, networkConnectionProvider.get(), advisoryCacheRepositoryProvider.get(), locationServiceProvider.get(), missionRepositoryProvider.get(), evtalixLaancRepositoryProvider.get(), droneConnectionMonitorProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvidesMapStateMachineFactory create(AppModule module,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AdvisoryCacheRepository> advisoryCacheRepositoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesMapStateMachineFactory(module, networkConnectionProvider, advisoryCacheRepositoryProvider, locationServiceProvider, missionRepositoryProvider, evtalixLaancRepositoryProvider, droneConnectionMonitorProvider, contextProvider);
  }

  public static MapStateMachine providesMapStateMachine(AppModule instance,
      NetworkConnection networkConnection,
      AdvisoryCacheRepository advisoryCacheRepository,
      LocationService locationService,
      EvtalixMissionRepository missionRepository,
      EvtalixLaancRepository evtalixLaancRepository,
      DroneConnectionMonitor droneConnectionMonitor,
      Context context) {
    // Lets code holding all seven objects build the state machine directly; a null result still
    // triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMapStateMachine(networkConnection, advisoryCacheRepository, locationService, missionRepository, evtalixLaancRepository, droneConnectionMonitor, context));
  }
}
