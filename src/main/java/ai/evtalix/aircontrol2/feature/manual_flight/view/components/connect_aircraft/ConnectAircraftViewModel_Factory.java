/*
 * Builds ConnectAircraftViewModel instances for the Dagger graph from ten providers, one for each
 * constructor argument. A caller gets the factory through create, which only stores the providers.
 * Each later get call asks every provider for a value at that moment and passes the ten results,
 * in constructor order, to newInstance. The factory never keeps a view model it has built, so
 * whether two get calls share a dependency depends only on how each provider is scoped.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepository;
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implementing dagger.internal.Factory lets the graph use this class as the source of
 * ConnectAircraftViewModel. Its only state is the ten final provider references, so one factory
 * can serve any number of get calls.
 */
public final class ConnectAircraftViewModel_Factory implements Factory<ConnectAircraftViewModel> {
  /**
   * Each field holds a provider rather than a ready object, so the dependency is not resolved
   * until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<EvtalixMapRepository> evtalixMapRepositoryProvider;

  private final Provider<ManualFlightRepository> manualFlightRepositoryProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private final Provider<DynamicFeatureLoader> featureLoaderProvider;

  private final Provider<AutoNotificationHandler> autoNotificationHandlerProvider;

  private final Provider<SwitchAppRepository> switchAppRepositoryProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  /**
   * Private, so instances come only through create. It stores the arguments without calling any
   * provider, so building the factory constructs no dependency. A null provider is not rejected
   * here and fails only with a NullPointerException on the first get.
   */
  private ConnectAircraftViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<SwitchAppRepository> switchAppRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider) {
    this.applicationProvider = applicationProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.evtalixMapRepositoryProvider = evtalixMapRepositoryProvider;
    this.manualFlightRepositoryProvider = manualFlightRepositoryProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
    this.featureLoaderProvider = featureLoaderProvider;
    this.autoNotificationHandlerProvider = autoNotificationHandlerProvider;
    this.switchAppRepositoryProvider = switchAppRepositoryProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
  }

  @Override
  public ConnectAircraftViewModel get() {
    // Java evaluates these arguments left to right, so application is resolved first and
    // droneConnectionMonitor last. If one provider throws, the providers after it are never called
    // and no view model is built.
    return newInstance(applicationProvider.get(), locationServiceProvider.get(), evtalixMapRepositoryProvider.get(), manualFlightRepositoryProvider.get(), flightSessionRepositoryProvider.get(), logDiscoveryServiceProvider.get(), featureLoaderProvider.get(), autoNotificationHandlerProvider.get(), switchAppRepositoryProvider.get(), droneConnectionMonitorProvider.get());
  }

  /**
   * Static entry point for the graph. Unlike the key-module factory, which shares one instance, it
   * returns a new factory on every call.
   */
  public static ConnectAircraftViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<SwitchAppRepository> switchAppRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider) {
    return new ConnectAircraftViewModel_Factory(applicationProvider, locationServiceProvider, evtalixMapRepositoryProvider, manualFlightRepositoryProvider, flightSessionRepositoryProvider, logDiscoveryServiceProvider, featureLoaderProvider, autoNotificationHandlerProvider, switchAppRepositoryProvider, droneConnectionMonitorProvider);
  }

  /**
   * The only place that calls the view model constructor, and get goes through it too, so a change
   * to ConnectAircraftViewModel's constructor parameters needs edits here, in get and in create.
   * It also lets code that already holds the dependencies build the view model directly.
   */
  public static ConnectAircraftViewModel newInstance(Application application,
      LocationService locationService, EvtalixMapRepository evtalixMapRepository,
      ManualFlightRepository manualFlightRepository,
      FlightSessionRepository flightSessionRepository, LogDiscoveryService logDiscoveryService,
      DynamicFeatureLoader featureLoader, AutoNotificationHandler autoNotificationHandler,
      SwitchAppRepository switchAppRepository, DroneConnectionMonitor droneConnectionMonitor) {
    return new ConnectAircraftViewModel(application, locationService, evtalixMapRepository, manualFlightRepository, flightSessionRepository, logDiscoveryService, featureLoader, autoNotificationHandler, switchAppRepository, droneConnectionMonitor);
  }
}
