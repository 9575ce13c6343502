/*
 * Builds WorkManager workers from dependencies supplied by constructor injection. createWorker
 * ignores the requested class name and returns a ProcessLogWorkManager wired with the log
 * repository, the account repository, the drone connection monitor and the database's log DAO.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.log.work_managers.ProcessLogWorkManager
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.common.drone.DroneConnectionMonitor

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import javax.inject.Inject

class ProcessLogWorkerFactory @Inject constructor(
    private val logRepository: LogRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val connectionMonitor: DroneConnectionMonitor,
    private val appDatabase: AppDatabase
): WorkerFactory() {

    /**
     * Create a worker in our custom factory
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // Because workerClassName is never checked, each request to this factory yields a
        // ProcessLogWorkManager.
        return ProcessLogWorkManager(
            appContext,
            workerParameters,
            logRepository,
            evtalixAccountRepository,
            connectionMonitor,
            appDatabase.logDao())
    }
}
