/*
 * Builds ProcessLogWorkManager through the application's own workerFactory, calls its doWork
 * directly and checks the result it returns. The test first stores one log row through the DAO
 * from the Hilt graph. It then runs the worker three times with different input Data and reads the
 * row back afterwards. Each run assembles its own WorkerParameters around a fresh single-thread
 * executor, which is shut down once doWork returns.
 */
package ai.evtalix.aircontrol2.feature.log.work_managers

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

import dagger.hilt.android.EntryPointAccessors

import java.util.UUID
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The flight log worker, made by the HiltWorkerFactory that MainApplication hands to WorkManager, run with
 * the app's own graph behind them and no server.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessLogWorkManagerTest {

    /**
     * Runs before each test in this class, ahead of any worker or DAO being built from the
     * application.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * A getter, so it casts the application again on each read; the cast to MainApplication is
     * what exposes workerFactory.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Makes one worker for the given input and returns its result, without going through
     * WorkManager's scheduling.
     */
    private fun run(input: Data): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // The progress and foreground updaters throw if they are called, so a worker that reported
        // progress or went foreground would fail the run.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), app.workerFactory,
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") }
        )
        // The factory looks the worker up by its class name; casting to CoroutineWorker is what
        // lets the test call the suspending doWork itself, and a null from the factory fails the
        // cast.
        val made = app.workerFactory.createWorker(app, ProcessLogWorkManager::class.java.name, params) as CoroutineWorker
        // The executor is shut down only after doWork has returned a result.
        return runBlocking(Dispatchers.IO) { made.doWork() }.also { executor.shutdown() }
    }

    // Processing a flight log fails without a flight id, for an unknown id, and while nobody is signed in;
    // a stored log is not left marked as busy.
    @Test
    fun processLogFailsWithoutIdUnknownLogOrSignIn() {
        // The DAO comes from the same Hilt graph that the factory uses to build the worker.
        val logDao = EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java).logDao()
        runBlocking(Dispatchers.IO) {
            // Stores a log with id "flight" and every path null, so that the third run finds a
            // stored log.
            logDao.addLog(LogEntity(
                id = "flight", basePath = "flight", startDate = 1, droneName = "drone", distance = 0.0,
                duration = 0L, maxAltitude = 0, videoCaptures = 0, photoCaptures = 0, accountId = 1, userId = 2,
                telemetryPath = null, equipmentPath = null, djiFlightLogPath = null,
                startLocationLongitude = null, startLocationLatitude = null,
            ))
        }

        // Three inputs run in order: no flightId key at all, an id that has no stored row, and the
        // stored row's id.
        val results = listOf(Data.EMPTY, Data.Builder().putString("flightId", "missing").build(),
            Data.Builder().putString("flightId", "flight").build()).map(::run)

        // Result.failure() values with empty output data compare equal, so the list matches only
        // if every one of the three runs failed.
        assertEquals(List(3) { ListenableWorker.Result.failure() }, results)
        // The run on the stored log must leave processingRecord false; the !! fails the test if
        // the row is gone.
        assertEquals(false, runBlocking(Dispatchers.IO) { logDao.getLogById("flight")!!.processingRecord })
    }
}
