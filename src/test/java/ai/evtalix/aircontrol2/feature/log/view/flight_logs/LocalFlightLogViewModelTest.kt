/*
 * Starts MainActivity and writes log rows into the app's database file through a separate
 * AppDatabase from AppModule, which is closed afterwards. It then gets LocalFlightLogViewModel
 * from the activity's ViewModelProvider. The view model's logs value updates asynchronously, so
 * awaitIds idles the main looper and polls until the ids match. The tests check the list order
 * under both filter orders and the sync badge each row maps to.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.di.AppModule
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.room.SyncStatus
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplaySyncStatus
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightOrder
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The local flight log list as Hilt makes its view model for MainActivity, over the app's database file
 * (rows written beforehand through a second database built the way di/AppModule builds it).
 */
@RunWith(RobolectricTestRunner::class)
class LocalFlightLogViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * The defaults describe an imported log with no photos, no sync and no external log, so each
     * case changes only the fields it is about.
     */
    private fun log(
        id: String,
        start: Long,
        photos: Int = 0,
        uploaded: Int = 0,
        skipped: Boolean = false,
        import: ImportStatus = ImportStatus.IMPORTED,
        sync: SyncStatus = SyncStatus.NONE,
        externalUri: String? = null,
        externalImport: ImportStatus = ImportStatus.NOT_IMPORTED,
    ) = LogEntity(
        id = id, basePath = "/logs/$id", startDate = start, droneName = "drone", distance = 0.0, duration = 0L,
        maxAltitude = 0, videoCaptures = 0, photoCaptures = photos, telemetryPath = null, equipmentPath = null,
        importStatus = import, djiFlightLogPath = null, syncStatus = sync, startLocationLongitude = null,
        startLocationLatitude = null, uploadedMediaCount = uploaded, skippedMediaUpload = skipped,
        externalLogUri = externalUri, externalLogImportStatus = externalImport,
    )

    private fun viewModelOver(vararg logs: LogEntity): LocalFlightLogViewModel {
        // The activity is built and idled before the rows are written, and the second database is
        // closed before the view model is requested from the activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking(Dispatchers.IO) {
            val db = AppModule().provideEvtalixDatabase(RuntimeEnvironment.getApplication())
            logs.forEach(db.logDao()::addLog)
            db.close()
        }
        return ViewModelProvider(activity)[LocalFlightLogViewModel::class.java]
    }

    private fun LocalFlightLogViewModel.awaitIds(want: List<String>): List<String> {
        // Up to 750 tries 20 ms apart, about 15 seconds; on timeout it returns the last ids seen,
        // so the caller's assertEquals shows the mismatch.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (logs.value.map { it.logId } == want) return want
            Thread.sleep(20)
        }
        return logs.value.map { it.logId }
    }

    // The list: every stored log (nobody signed in), newest first, oldest first once the filter says so.
    @Test
    fun listShowsStoredLogsInTheChosenOrder() {
        // Start dates 2, 3 and 1 are inserted out of order; the default listing is newest first.
        val viewModel = viewModelOver(log("b", 2), log("c", 3), log("a", 1))

        assertEquals(listOf("c", "b", "a"), viewModel.awaitIds(listOf("c", "b", "a")))
        viewModel.updateFilter(FlightFilter(FlightOrder.Ascending))
        assertEquals(listOf("a", "b", "c"), viewModel.awaitIds(listOf("a", "b", "c")))
    }

    // A log's sync badge: a running sync wins, then an attached external log, then media and import state.
    @Test
    fun syncBadgeFollowsSyncMediaImportAndExternalLog() {
        // queued shows QUEUED though not imported; external shows SYNCED from its imported
        // external log despite its own NOT_IMPORTED; externalPending is NOT_SYNCED; mediaMissing
        // has 1 of 2 photos uploaded and is NOT_SYNCED; mediaSkipped has the same counts but
        // skipped, so it is SYNCED; notImported is NOT_SYNCED; done has 2 of 2 and is SYNCED.
        // Start dates 7 down to 1 keep this order.
        val viewModel = viewModelOver(
            log("queued", 7, photos = 2, import = ImportStatus.NOT_IMPORTED, sync = SyncStatus.QUEUED),
            log("external", 6, photos = 2, import = ImportStatus.NOT_IMPORTED, externalUri = "content://logs/x",
                externalImport = ImportStatus.IMPORTED),
            log("externalPending", 5, externalUri = "content://logs/y"),
            log("mediaMissing", 4, photos = 2, uploaded = 1),
            log("mediaSkipped", 3, photos = 2, uploaded = 1, skipped = true),
            log("notImported", 2, import = ImportStatus.NOT_IMPORTED),
            log("done", 1, photos = 2, uploaded = 2),
        )
        // Waiting for all seven ids in newest-first order ensures every row has arrived before the
        // badges are read.
        viewModel.awaitIds(listOf("queued", "external", "externalPending", "mediaMissing", "mediaSkipped", "notImported", "done"))

        assertEquals(
            listOf(
                DisplaySyncStatus.QUEUED, DisplaySyncStatus.SYNCED, DisplaySyncStatus.NOT_SYNCED,
                DisplaySyncStatus.NOT_SYNCED, DisplaySyncStatus.SYNCED, DisplaySyncStatus.NOT_SYNCED,
                DisplaySyncStatus.SYNCED,
            ),
            viewModel.logs.value.map { it.syncStatus },
        )
    }
}
