/*
 * Exercises the Room database from provideRoomDatabase in two ways. The first test covers the
 * LogEntityDao queries that pick logs by account and user and by upload status, using rows built
 * by `log`. The second writes a database file at schema version 2 with raw SQLite before Room
 * opens it, so Room must migrate that file.
 */
package ai.evtalix.airmesh_sdk_android.services.room

import ai.evtalix.airmesh_sdk_android.di.provideRoomDatabase
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus

import android.app.Application
import android.database.sqlite.SQLiteDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirMeshSDKDatabaseTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    /**
     * Only the account and user vary; null for both models a log not yet assigned to anyone.
     */
    private fun log(accountId: Int?, userId: Int?) = LogEntity(
        accountId = accountId,
        userId = userId,
        baseDirectory = "/logs",
        telemetryLogFilePath = "/logs/t",
        equipmentLogFilePath = "/logs/e",
        uploadStatus = UploadStatus.NOT_READY,
        oemToken = "oem",
        bearerToken = "bearer",
        startTime = 1L,
    )

    // The app reaches the database from its workers, never from the main thread; neither do these tests.
    @Test
    fun logsQueueByAccountAndStatus() = runBlocking(Dispatchers.IO) {
        val dao = provideRoomDatabase(application).logDao()
        // createLog returns the new row's id, which the assertions compare against.
        val mine = dao.createLog(log(1, 2))
        dao.createLog(log(3, 4))
        val unassigned = dao.createLog(log(null, null))

        // Only the row matching both 1 and 2 is listed; the row with null ids is left out.
        assertEquals(listOf(mine), dao.getAllLogs(1, 2).map { it.id })

        // Assigning the null row to account 1 and user 2 makes it join the list after `mine`, in
        // id order.
        dao.setAccount(unassigned, 1, 2)
        dao.setLogUploadStatus(mine, UploadStatus.READY_TO_UPLOAD, "/logs/u.json")
        // The retry count goes from 0 to 1, as checked below.
        dao.incrementRetryCount(mine)

        assertEquals(listOf(mine, unassigned), dao.getAllLogs(1, 2).map { it.id })
        val ready = dao.getLogsByImportStatus(listOf(UploadStatus.READY_TO_UPLOAD)).single()
        assertEquals("/logs/u.json" to 1, ready.unifiedLogFilePath to ready.retryCount)
        // A lookup by id also matches the owner: row `mine` belongs to 1/2, so asking as 3/4 gives
        // null.
        assertNull(dao.getLog(3, 4, mine))
    }

    @Test
    fun versionTwoFileMigratesAndKeepsItsLogs() = runBlocking(Dispatchers.IO) {
        // The parent directory is created because the databases directory may not exist before
        // Room has run.
        val file = application.getDatabasePath("AirMeshSDKDatabase.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE log_entities (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, account_id INTEGER, user_id INTEGER, base_directory TEXT NOT NULL, telemetry_log_file_path TEXT NOT NULL, equipment_log_file_path TEXT NOT NULL, unified_log_file_path TEXT, upload_status TEXT NOT NULL, oem_token TEXT NOT NULL, bearer_token TEXT NOT NULL, start_time INTEGER)")
            db.execSQL("INSERT INTO log_entities (account_id, user_id, base_directory, telemetry_log_file_path, equipment_log_file_path, upload_status, oem_token, bearer_token) VALUES (1, 2, '/b', '/t', '/e', 'UPLOAD_FAILED', 'o', 'b')")
            // This sets SQLite's user_version, which Room reads as the schema version and migrates
            // from.
            db.version = 2
        }

        val migrated = provideRoomDatabase(application).logDao().getAllLogs(1, 2).single()

        // The migrated row keeps its UPLOAD_FAILED status and reads a retry count of 0.
        assertEquals(UploadStatus.UPLOAD_FAILED to 0, migrated.uploadStatus to migrated.retryCount)
    }
}
