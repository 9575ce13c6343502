/*
 * Builds ManualFlightViewModel instances for Dagger from six dependencies: the Application, the
 * flight session, log and manual flight repositories, a drone connection monitor and a button
 * service. create() stores one provider per dependency, and get() resolves all six and hands them
 * to newInstance(), which calls the view model constructor. Each get() asks every provider again
 * and returns a new view model, so whether view models share dependencies depends on how each
 * provider is scoped. newInstance() can also be called directly with ready objects, skipping the
 * providers.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManualFlightViewModel_Factory implements Factory<ManualFlightViewModel> {
  /**
   * Providers are held rather than resolved values, so no dependency is built until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<EvtalixButtonService> evtalixButtonServiceProvider;

  private final Provider<ManualFlightRepository> manualFlightRepositoryProvider;

  /**
   * Private, so instances are made only through create().
   */
  private ManualFlightViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.evtalixButtonServiceProvider = evtalixButtonServiceProvider;
    this.manualFlightRepositoryProvider = manualFlightRepositoryProvider;
  }

  @Override
  public ManualFlightViewModel get() {
    // Providers are resolved left to right in constructor parameter order; if one throws, no view
    // model is built.
    return newInstance(applicationProvider.get(), flightSessionRepositoryProvider.get(), logRepositoryProvider.get(), droneConnectionMonitorProvider.get(), evtalixButtonServiceProvider.get(), manualFlightRepositoryProvider.get());
  }

  public static ManualFlightViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider) {
    return new ManualFlightViewModel_Factory(applicationProvider, flightSessionRepositoryProvider, logRepositoryProvider, droneConnectionMonitorProvider, evtalixButtonServiceProvider, manualFlightRepositoryProvider);
  }

  /**
   * Takes dependencies in the same order as the ManualFlightViewModel constructor and adds no
   * checks, so arguments reach the constructor unchanged.
   */
  public static ManualFlightViewModel newInstance(Application application,
      FlightSessionRepository flightSessionRepository, LogRepository logRepository,
      DroneConnectionMonitor droneConnectionMonitor, EvtalixButtonService evtalixButtonService,
      ManualFlightRepository manualFlightRepository) {
    return new ManualFlightViewModel(application, flightSessionRepository, logRepository, droneConnectionMonitor, evtalixButtonService, manualFlightRepository);
  }
}
