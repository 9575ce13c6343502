/*
 * Supplies ProcessLogWorkerFactory objects to Dagger. It holds one Provider for each of the four
 * constructor dependencies: the log repository, the account repository, the drone connection
 * monitor and the app database. On each get() it takes a value from every provider and passes them
 * to the constructor through newInstance. The constructor is private, so callers obtain this
 * factory through create. newInstance lets code that already holds the four dependencies build the
 * object without any providers.
 */
package ai.evtalix.aircontrol2;

import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProcessLogWorkerFactory_Factory implements Factory<ProcessLogWorkerFactory> {
  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<DroneConnectionMonitor> connectionMonitorProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private ProcessLogWorkerFactory_Factory(Provider<LogRepository> logRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DroneConnectionMonitor> connectionMonitorProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Asks all four providers for a value, in constructor order, on every call and keeps no
   * reference to the result, so each call yields a new ProcessLogWorkerFactory. Any sharing of the
   * dependencies themselves depends only on what each provider returns.
   */
  @Override
  public ProcessLogWorkerFactory get() {
    return newInstance(logRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), connectionMonitorProvider.get(), appDatabaseProvider.get());
  }

  public static ProcessLogWorkerFactory_Factory create(
      Provider<LogRepository> logRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DroneConnectionMonitor> connectionMonitorProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProcessLogWorkerFactory_Factory(logRepositoryProvider, evtalixAccountRepositoryProvider, connectionMonitorProvider, appDatabaseProvider);
  }

  public static ProcessLogWorkerFactory newInstance(LogRepository logRepository,
      EvtalixAccountRepository evtalixAccountRepository, DroneConnectionMonitor connectionMonitor,
      AppDatabase appDatabase) {
    return new ProcessLogWorkerFactory(logRepository, evtalixAccountRepository, connectionMonitor, appDatabase);
  }
}
