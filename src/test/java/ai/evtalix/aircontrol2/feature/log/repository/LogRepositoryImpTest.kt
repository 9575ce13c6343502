/*
 * Signs a pilot in against BackendStandIn, creates a flight session through the Hilt-provided
 * repository and writes a telemetry file of two position records. It formats that file with
 * LogProcessor, stores a matching LogEntity, and then imports the log twice. Both imports must
 * return true, the row must end as IMPORTED, and the backend must hold exactly one flights record
 * whose fields are derived from the log. The backend is closed by use when the test body ends.
 */
package ai.evtalix.aircontrol2.feature.log.repository

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.log.utils.LogProcessor
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The flight log repository as Hilt makes it, importing a session's flight log into the backend stand-in for its
 * signed-in pilot.
 */
@RunWith(RobolectricTestRunner::class)
class LogRepositoryImpTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entry by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // Job: a recorded flight's log is imported into its session, once; importing it again is answered as a
    // duplicate, which counts as done, and the log stays imported.
    @Test
    fun flightLogImportedOnceAndAgainCountedAsDone() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)
        // The !! fails the test if no session id comes back; that id is reused for the log row,
        // the import call and the flight's flight_session_uuid check.
        val session = runBlocking {
            entry.flightSessionRepository().createFlightSession(CreateFlightSessionBody(latitude = null, longitude = null, user_id = null, mission_uuid = null, workflow_id = null))
        }!!
        val base = app.filesDir.resolve("flight-1")
        val telemetry = base.resolve("telemetry").apply { mkdirs() }
        // Two position records 90000 ms apart, one JSON object per line; the first timestamp
        // equals the row's startDate and the gap equals its duration.
        telemetry.resolve("positions.log").writeText(listOf(1765900000000L, 1765900090000L).joinToString("\n") {
            """{"type":"position","timestamp":$it,"data":{"latitude":42.28,"longitude":-83.74,"altitude":30.0}}"""
        })
        // Builds the formatted log from the telemetry directory under base; the returned path is
        // what importLog is given, and a null result fails here.
        val path = LogProcessor.createFormattedLogFile("flight-1", base.path, null, telemetry.path, false, 1, 1)!!
        val logs = entry.logDao()
        runBlocking(Dispatchers.IO) {
            logs.addLog(LogEntity(id = "flight-1", basePath = base.path, startDate = 1765900000000L, droneName = "Mavic",
                distance = 0.0, duration = 90_000L, maxAltitude = 30, videoCaptures = 0, photoCaptures = 0, accountId = 1,
                userId = 1, sessionId = session, telemetryPath = telemetry.path, equipmentPath = null, djiFlightLogPath = null,
                startLocationLongitude = -83.74, startLocationLatitude = 42.28))
        }

        // List(2) runs the import twice in order; the second is answered as a duplicate and still
        // returns true.
        val imports = List(2) { runBlocking(Dispatchers.IO) { entry.logRepository().importLog(session, "flight-1", path) } }

        assertEquals(listOf(true, true), imports)
        assertEquals(ImportStatus.IMPORTED, runBlocking(Dispatchers.IO) { logs.getLogById("flight-1")!!.importStatus })
        val flight = backend.store.all("flights").single { it.str("uuid") == "flight-1" }
        // flight_time is the start in whole seconds (1765900000000 / 1000 = 1765900000),
        // duration_in_seconds is 90000 / 1000 = 90, and latitude is the 42.28 given in both
        // telemetry and row.
        assertEquals(listOf(session, "1765900000", "90", "42.28"), listOf(flight.str("flight_session_uuid"),
            flight.str("flight_time"), flight.str("duration_in_seconds"), flight.get("address").asJsonObject.str("latitude")))
    }
}
