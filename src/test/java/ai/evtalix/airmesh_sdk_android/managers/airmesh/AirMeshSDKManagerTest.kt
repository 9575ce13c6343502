/*
 * Drives AirMeshSDKManager, the SDK's facade, through one broadcast flight. It initializes,
 * registers cursor-view and flight-status listeners, starts a flight, logs position, field of view
 * and gimbal, then stops. In this order, a camera view reaches the cursor listener only after the
 * gimbal is logged. Stopping pushes a cleared view and a STOPPED status. Failures come back as
 * AirMeshError and are matched by their message. Starting and listener registration finish
 * asynchronously, so the test polls or waits rather than relying on call order alone.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinContext
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.SpecificError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPolygon
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.AirMeshFlightStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener

import android.app.Application

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirMeshSDKManagerTest {

    // The SDK's graph outlives the app of the test that started it; this test starts its own, as a new process would.
    @Before
    fun freshSdk() = IsolatedKoinContext.reset()

    /**
     * Gives null for any success, so comparing a success against an error message never matches.
     */
    private fun AirMeshResult<Unit, ErrorInformation>.message() = (this as? AirMeshError)?.error?.message

    // The facade picks its flight manager once it has seen the first network state.
    private suspend fun startWhenReady(): AirMeshResult<Unit, ErrorInformation> {
        // Polls up to 150 times at 100 ms intervals, about 15 s, before failing the test.
        repeat(150) {
            val result = AirMeshSDKManager.startFlight("id-token", 1, 2, "SN-1")
            // This message means no flight manager has been chosen yet. Any other result, success
            // or a different error, is returned as is.
            if (result.message() != "Unable to start flight.") return result
            delay(100)
        }
        error("no flight manager")
    }

    // The app's live telemetry broadcast: its own config (Cognito, no local log files), one flight,
    // the camera's aim point and view pushed to the map, then cleared on stop.
    @Test
    fun broadcastFlightReportsTheCameraViewUntilStopped() = runBlocking {
        AirMeshSDKManager.initialize(RuntimeEnvironment.getApplication(), AirMeshConfig("oem", true))
        val views = CopyOnWriteArrayList<Pair<AirMeshPoint?, AirMeshPolygon?>>()
        val statuses = CopyOnWriteArrayList<AirMeshFlightStatus>()
        AirMeshSDKManager.addCursorViewUpdateListener(object : CursorViewUpdateListener {
            override fun onViewUpdated(aircraftSerialNumber: String, cursor: AirMeshPoint?, viewPolygon: AirMeshPolygon?) {
                views += cursor to viewPolygon
            }
        })
        AirMeshSDKManager.addFlightStatusListener(object : FlightStatusListener {
            override fun onFlightStatusChanged(aircraftSerialNumber: String, status: AirMeshFlightStatus) {
                statuses += status
            }
        })

        // The listeners are registered in the facade's own coroutine, which signals nothing when done.
        delay(1000)

        assertEquals(AirMeshSuccess(Unit), startWhenReady())
        // A second start with the same arguments fails while the first flight is running.
        assertEquals(SpecificError.FLIGHT_ALREADY_STARTED.message, AirMeshSDKManager.startFlight("id-token", 1, 2, "SN-1").message())

        AirMeshSDKManager.logPosition(AirMeshPosition(47.0, 8.0, altitudeRelMt = 100.0))
        AirMeshSDKManager.logAircraftCameraFOV(AirMeshCameraFOV(60.0, 40.0), null)
        // Position and field of view alone produce no view, because the gimbal is still missing.
        assertEquals(0, views.size)
        AirMeshSDKManager.logAircraftGimbal(AirMeshAircraftGimbal(-90.0, 0.0), null)
        // A pitch of -90 looks straight down, so the aim point is the aircraft's own latitude and
        // longitude.
        assertEquals(AirMeshPoint(47.0, 8.0), views.single().first)
        // The footprint has four corners plus the first point repeated to close the ring.
        assertEquals(5, views.single().second!!.points.size)

        assertEquals(AirMeshSuccess(Unit), AirMeshSDKManager.stopFlight())
        // Stopping pushes a view with a null cursor and a null polygon.
        assertEquals(null to null, views.last())
        assertEquals(listOf(AirMeshFlightStatus.STARTED, AirMeshFlightStatus.STOPPED), statuses)

        // With no flight running, both stopping and logging a position fail with their own
        // messages.
        assertEquals("Flight was not started.", AirMeshSDKManager.stopFlight().message())
        assertEquals("Failed to log position.", AirMeshSDKManager.logPosition(AirMeshPosition(47.0, 8.0, 100.0)).message())
    }
}
