/*
 * Builds AutoImportWorkRequest through the application's workerFactory with empty input and calls
 * doWork directly, expecting failure. The WorkerParameters are assembled by hand around one
 * single-thread executor, and the updaters throw if they are used.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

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
 * The periodic auto import worker, made by the HiltWorkerFactory that MainApplication hands to WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
class AutoImportWorkRequestTest {

    /**
     * Runs before the test, ahead of any worker being built from the application.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // A fresh install has background upload off or no folders to search, so the import run fails.
    @Test
    fun failsWithNothingToImport() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Backs both the worker's background executor and its task executor; it is shut down at
        // the end of the test.
        val executor = Executors.newSingleThreadExecutor()
        // The input is Data.EMPTY, so the worker gets nothing beyond what the app itself has
        // stored.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), app.workerFactory,
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") }
        )
        // The factory resolves the worker from its class name; the cast exposes the suspending
        // doWork.
        val worker = app.workerFactory.createWorker(app, AutoImportWorkRequest::class.java.name, params) as CoroutineWorker

        // doWork runs on Dispatchers.IO and blocks the test until it returns.
        assertEquals(ListenableWorker.Result.failure(), runBlocking(Dispatchers.IO) { worker.doWork() })
        executor.shutdown()
    }
}
