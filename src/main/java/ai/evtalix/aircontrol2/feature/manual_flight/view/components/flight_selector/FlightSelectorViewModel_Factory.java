/*
 * Builds FlightSelectorViewModel instances for Dagger. It holds one Provider for each constructor
 * dependency and asks none of them for a value until get() runs. create wraps the six providers in
 * a factory, and get pulls one value from each provider and passes them to newInstance, which
 * calls the constructor. The factory keeps no state between calls, so each get() returns a new
 * view model, while whether the dependencies are shared depends on the providers passed in.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlightSelectorViewModel_Factory implements Factory<FlightSelectorViewModel> {
  /**
   * Providers are stored instead of values so that nothing is resolved when the factory is built;
   * the field order follows the constructor's parameter order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<SwitchAppRepository> switchAppRepositoryProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  /**
   * Private, so factories come only from create; it only assigns the providers and calls none of
   * them.
   */
  private FlightSelectorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<SwitchAppRepository> switchAppRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.switchAppRepositoryProvider = switchAppRepositoryProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
  }

  @Override
  public FlightSelectorViewModel get() {
    // Calls each provider exactly once per request, in newInstance's parameter order; if a
    // provider throws, the exception propagates and no view model is built.
    return newInstance(applicationProvider.get(), settingsDataStoreProvider.get(), switchAppRepositoryProvider.get(), droneConnectionMonitorProvider.get(), logDiscoveryServiceProvider.get(), flightSessionRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factory in this package, which hands out
   * one shared instance.
   */
  public static FlightSelectorViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<SwitchAppRepository> switchAppRepositoryProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider) {
    return new FlightSelectorViewModel_Factory(applicationProvider, settingsDataStoreProvider, switchAppRepositoryProvider, droneConnectionMonitorProvider, logDiscoveryServiceProvider, flightSessionRepositoryProvider);
  }

  /**
   * Builds the view model straight from ready values and skips the providers; it adds no checks of
   * its own, so arguments reach the constructor unchanged.
   */
  public static FlightSelectorViewModel newInstance(Application application,
      SettingsDataStore settingsDataStore, SwitchAppRepository switchAppRepository,
      DroneConnectionMonitor droneConnectionMonitor, LogDiscoveryService logDiscoveryService,
      FlightSessionRepository flightSessionRepository) {
    return new FlightSelectorViewModel(application, settingsDataStore, switchAppRepository, droneConnectionMonitor, logDiscoveryService, flightSessionRepository);
  }
}
