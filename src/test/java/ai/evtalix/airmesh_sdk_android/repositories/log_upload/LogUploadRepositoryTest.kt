package ai.evtalix.airmesh_sdk_android.repositories.log_upload

import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.knowSignedInProfile
import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.di.provideLogUploadRepository
import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshSDKManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.file.worker.WorkerHelper
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus

import android.app.Application

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf

import backend.BackendStandIn
import backend.str

import com.google.gson.JsonParser

import java.io.File
import java.nio.file.Files

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's own graph, as AirMeshSDKManager.initialize starts it; the upload server is out of reach unless the backend
 * stand-in is started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogUploadRepositoryTest {

    /**
     * The DAO comes from the same graph, so rows written here are the ones the worker and
     * repository read.
     */
    private lateinit var dao: LogEntityDao

    @Before
    fun startSdk() {
        AirMeshSDKManager.initialize(RuntimeEnvironment.getApplication(), AirMeshConfig("oem"))
        // An anonymous IsolatedKoinComponent resolves the DAO from the SDK's own graph.
        dao = object : IsolatedKoinComponent {}.get()
    }

    /**
     * Stores one NOT_READY log with two telemetry lines and an empty equipment file, and bumps its
     * retry count `retries` times. It returns the row together with its directory, so tests can
     * check whether the files were removed.
     */
    private fun storedLog(retries: Int = 0, token: String = "token"): Pair<LogEntity, File> {
        val dir = Files.createTempDirectory("flight").toFile()
        File(dir, "telemetry.txt").writeText("{\"type\":\"position\"}\n{\"type\":\"position\"}\n")
        File(dir, "equipment.txt").writeText("")
        val id = dao.createLog(
            LogEntity(
                accountId = 1,
                userId = 2,
                baseDirectory = dir.path,
                telemetryLogFilePath = "$dir/telemetry.txt",
                equipmentLogFilePath = "$dir/equipment.txt",
                uploadStatus = UploadStatus.NOT_READY,
                oemToken = "oem",
                bearerToken = token,
                startTime = 1L,
            )
        )
        repeat(retries) { dao.incrementRetryCount(id) }
        // The row is read back so the returned entity carries the stored id and retryCount, not
        // the constructor's values.
        return dao.getLog(id)!! to dir
    }

    // After stopFlight the log's worker hands the stopped log over for upload.
    @Test
    fun workerMarksAStoppedFlightLogReadyForUpload() = runBlocking(Dispatchers.IO) {
        val (log, _) = storedLog()

        // With "online" false, a successful run moves the row from NOT_READY to READY_TO_UPLOAD.
        val result = WorkerHelper().handleLog(workDataOf("logId" to log.id, "online" to false))

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(UploadStatus.READY_TO_UPLOAD, dao.getLog(log.id)!!.uploadStatus)
        // Input without a logId fails, and so does a logId 100 past the stored one.
        assertEquals(ListenableWorker.Result.failure(), WorkerHelper().handleLog(Data.EMPTY))
        assertEquals(ListenableWorker.Result.failure(), WorkerHelper().handleLog(workDataOf("logId" to log.id + 100)))
    }

    @Test
    fun failedUploadKeepsTheLogUntilItHasBeenRetriedTooOften() = runBlocking(Dispatchers.IO) {
        val repository = provideLogUploadRepository()
        // A row with 4 retries survives a failed upload with its files, but one with 5 loses both
        // its row and its directory, so the limit lies between these counts.
        val (kept, keptDir) = storedLog(retries = 4)
        val (dropped, droppedDir) = storedLog(retries = 5)

        // uploadLog reports a failed upload as false in both cases, whether the log is kept or
        // dropped.
        assertFalse(repository.uploadLog(kept, "oem"))
        assertFalse(repository.uploadLog(dropped, "oem"))

        assertNotNull(dao.getLog(kept.id))
        assertTrue(File(keptDir, "telemetry.txt").exists())
        assertNull(dao.getLog(dropped.id))
        assertFalse(droppedDir.exists())
    }

    // With its server up, a stopped flight's log goes up: the token's account and user are written into the unified
    // log, which the server receives with the flight's frames; the local files and row are then removed.
    @Test
    fun storedLogIsUploadedToTheServer() = runBlocking(Dispatchers.IO) {
        BackendStandIn.start().use { backend ->
            backend.knowSignedInProfile()
            val (log, dir) = storedLog(token = SignedInProfile.idToken(SignedInProfile.SUB))

            assertTrue(provideLogUploadRepository().uploadLog(log, "oem"))

            // single() also asserts that exactly one flight reached the server.
            val flight = backend.store.all("airmesh_flights").single()
            val uploaded = JsonParser.parseString(flight.str("content")).asJsonObject
            // A frames size of 2 matches the two telemetry lines written by storedLog.
            assertEquals(
                listOf("${SignedInProfile.ACCOUNT_ID}", "${SignedInProfile.PROFILE_ID}", "evtalix-v1", 2),
                listOf(uploaded.str("account_id"), uploaded.str("user_id"), flight.str("format"), uploaded.getAsJsonArray("frames").size())
            )
            // A successful upload removes both the row and the flight directory.
            assertNull(dao.getLog(log.id))
            assertFalse(dir.exists())
        }
    }
}
