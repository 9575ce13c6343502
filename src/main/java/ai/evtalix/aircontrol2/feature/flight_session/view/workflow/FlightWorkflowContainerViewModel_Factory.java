/*
 * Builds FlightWorkflowContainerViewModel instances from four providers, including the Android
 * Application. create stores the providers, and each get call fetches one value per provider and
 * hands them to newInstance, which calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlightWorkflowContainerViewModel_Factory implements Factory<FlightWorkflowContainerViewModel> {
  /**
   * Supplies the Android Application passed first to the constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<EvtalixButtonService> evtalixButtonServiceProvider;

  /**
   * Private, so the factory is obtained only through create.
   */
  private FlightWorkflowContainerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.evtalixButtonServiceProvider = evtalixButtonServiceProvider;
  }

  @Override
  public FlightWorkflowContainerViewModel get() {
    // Builds a new view model on every call, reading the four providers left to right in
    // constructor order.
    return newInstance(applicationProvider.get(), flightSessionRepositoryProvider.get(), droneConnectionMonitorProvider.get(), evtalixButtonServiceProvider.get());
  }

  /**
   * Wraps the providers without calling them, so nothing is resolved until get.
   */
  public static FlightWorkflowContainerViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider) {
    return new FlightWorkflowContainerViewModel_Factory(applicationProvider, flightSessionRepositoryProvider, droneConnectionMonitorProvider, evtalixButtonServiceProvider);
  }

  /**
   * Calls the constructor directly with already resolved dependencies; all four parameter types
   * differ, so passing them in the wrong order does not compile.
   */
  public static FlightWorkflowContainerViewModel newInstance(Application application,
      FlightSessionRepository flightSessionRepository,
      DroneConnectionMonitor droneConnectionMonitor, EvtalixButtonService evtalixButtonService) {
    return new FlightWorkflowContainerViewModel(application, flightSessionRepository, droneConnectionMonitor, evtalixButtonService);
  }
}
