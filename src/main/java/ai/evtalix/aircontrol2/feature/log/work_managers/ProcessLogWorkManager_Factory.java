/*
 * Builds ProcessLogWorkManager instances. Each combines the context and WorkerParameters of one
 * work run with four dependencies pulled from providers: the log repository, the account
 * repository, the drone connection monitor and the log DAO. create stores the providers once. get
 * is then called per worker, resolves every provider at that moment and passes the results to
 * newInstance, which calls the constructor directly.
 */
package ai.evtalix.aircontrol2.feature.log.work_managers;

import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.log.room.LogDAO;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class ProcessLogWorkManager_Factory {
  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<DroneConnectionMonitor> connectionMonitorProvider;

  private final Provider<LogDAO> logDAOProvider;

  /**
   * This is private, so instances come only from create. Keeping providers rather than values
   * means nothing is resolved until get runs.
   */
  private ProcessLogWorkManager_Factory(Provider<LogRepository> logRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DroneConnectionMonitor> connectionMonitorProvider,
      Provider<LogDAO> logDAOProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.logDAOProvider = logDAOProvider;
  }

  public ProcessLogWorkManager get(Context context, WorkerParameters params) {
    // The providers are resolved on every call, in the constructor's argument order. Each worker
    // gets whatever instance a provider yields at that time, and a provider that throws stops the
    // worker from being built.
    return newInstance(context, params, logRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), connectionMonitorProvider.get(), logDAOProvider.get());
  }

  public static ProcessLogWorkManager_Factory create(Provider<LogRepository> logRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DroneConnectionMonitor> connectionMonitorProvider,
      Provider<LogDAO> logDAOProvider) {
    return new ProcessLogWorkManager_Factory(logRepositoryProvider, evtalixAccountRepositoryProvider, connectionMonitorProvider, logDAOProvider);
  }

  /**
   * Argument order must match the ProcessLogWorkManager constructor: context, params,
   * logRepository, evtalixAccountRepository, connectionMonitor, logDAO.
   */
  public static ProcessLogWorkManager newInstance(Context context, WorkerParameters params,
      LogRepository logRepository, EvtalixAccountRepository evtalixAccountRepository,
      DroneConnectionMonitor connectionMonitor, LogDAO logDAO) {
    return new ProcessLogWorkManager(context, params, logRepository, evtalixAccountRepository, connectionMonitor, logDAO);
  }
}
