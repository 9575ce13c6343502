/*
 * Builds FlightReviewViewModel instances for dependency injection from seven providers of
 * repositories, preferences, drone connection and button services. create stores the providers,
 * and each get call fetches one value from each provider. newInstance then passes those values to
 * the constructor in the same order.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository;
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlightReviewViewModel_Factory implements Factory<FlightReviewViewModel> {
  /**
   * Providers are held rather than values, so each get can fetch its dependencies at call time.
   */
  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<EvtalixMissionRepository> missionRepositoryProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  /**
   * Supplies the SharedPreferencesHelper passed as the constructor's sharedPrefs argument.
   */
  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<EvtalixButtonService> evtalixButtonServiceProvider;

  /**
   * Private, so instances come only from create, and each field keeps its provider for the life of
   * the factory.
   */
  private FlightReviewViewModel_Factory(Provider<LogRepository> logRepositoryProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.evtalixButtonServiceProvider = evtalixButtonServiceProvider;
  }

  @Override
  public FlightReviewViewModel get() {
    // Each call builds a new view model and asks every provider for a value at that moment, left
    // to right in argument order; whether those values are shared across calls depends on each
    // provider.
    return newInstance(logRepositoryProvider.get(), missionRepositoryProvider.get(), flightSessionRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), sharedPrefsProvider.get(), droneConnectionMonitorProvider.get(), evtalixButtonServiceProvider.get());
  }

  /**
   * Takes the providers in the order of newInstance's parameters; each has a distinct type, so
   * passing them in a wrong order does not compile.
   */
  public static FlightReviewViewModel_Factory create(
      Provider<LogRepository> logRepositoryProvider,
      Provider<EvtalixMissionRepository> missionRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<EvtalixButtonService> evtalixButtonServiceProvider) {
    return new FlightReviewViewModel_Factory(logRepositoryProvider, missionRepositoryProvider, flightSessionRepositoryProvider, evtalixAccountRepositoryProvider, sharedPrefsProvider, droneConnectionMonitorProvider, evtalixButtonServiceProvider);
  }

  /**
   * Calls the constructor directly with already resolved dependencies; every parameter has a
   * distinct type, so a mismatch fails to compile rather than swapping values.
   */
  public static FlightReviewViewModel newInstance(LogRepository logRepository,
      EvtalixMissionRepository missionRepository, FlightSessionRepository flightSessionRepository,
      EvtalixAccountRepository evtalixAccountRepository, SharedPreferencesHelper sharedPrefs,
      DroneConnectionMonitor droneConnectionMonitor, EvtalixButtonService evtalixButtonService) {
    return new FlightReviewViewModel(logRepository, missionRepository, flightSessionRepository, evtalixAccountRepository, sharedPrefs, droneConnectionMonitor, evtalixButtonService);
  }
}
