package ai.evtalix.airmesh_sdk_android.services.service

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinContext
import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshSDKManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSessionFlight
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogInfo

import android.app.Application

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's session flight store, the single IAirMeshSessionService in its Koin graph as
 * AirMeshSDKManager.initialize starts it (a plain class, not an Android service).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirMeshSessionServiceTest {

    private lateinit var session: IAirMeshSessionService

    // The SDK's graph is process-wide: start each test on a fresh one and leave none behind.
    @Before
    fun startSdk() {
        IsolatedKoinContext.reset()
        AirMeshSDKManager.initialize(RuntimeEnvironment.getApplication(), AirMeshConfig("oem", true))
        session = object : IsolatedKoinComponent {}.get()
    }

    @After
    fun stopSdk() = IsolatedKoinContext.reset()

    private fun AirMeshResult<Unit, ErrorInformation>.message() = (this as? AirMeshError)?.error?.message

    // The facade picks its flight manager once it has seen the first network state.
    private suspend fun start(serial: String): AirMeshResult<Unit, ErrorInformation> {
        repeat(150) {
            val result = AirMeshSDKManager.startFlight("id-token", 1, 2, serial)
            if (result.message() != "Unable to start flight.") return result
            delay(100)
        }
        error("no flight manager")
    }

    private fun serials() = session.flights.value.map { it.aircraftSerialNumber }

    // Two aircraft fly at once; a stop with no serial ends the first started, and its serial may start again.
    @Test
    fun stopWithoutSerialEndsTheFirstOfTwoFlights() = runBlocking {
        assertEquals(AirMeshSuccess(Unit), start("SN-1"))
        assertEquals(AirMeshSuccess(Unit), start("SN-2"))
        assertEquals(listOf("SN-1", "SN-2"), serials())

        assertEquals(AirMeshSuccess(Unit), AirMeshSDKManager.stopFlight(null))
        assertEquals(listOf("SN-2"), serials())

        assertEquals(AirMeshSuccess(Unit), start("SN-1"))
        assertEquals(AirMeshSuccess(Unit), AirMeshSDKManager.stopFlight("SN-1"))
        assertEquals(listOf("SN-2"), serials())
    }

    // An update replaces the flight with the same serial (moving it last); a null update or an
    // unknown removal changes nothing; a null serial finds no exact match but does find the first flight.
    @Test
    fun updatesReplaceBySerialAndLookupsDifferOnNull() {
        val logInfo = LogInfo(null, null, null)
        session.updateFlight(AirMeshSessionFlight("t", 1, 2, "SN-1", logInfo, 1L))
        session.updateFlight(AirMeshSessionFlight("t", 1, 2, "SN-2", logInfo, 2L))
        session.updateFlight(AirMeshSessionFlight("t", 1, 2, "SN-1", logInfo, 1L, hasLoggedAircraft = true))
        session.updateFlight(null)
        session.removeFlight("SN-9")

        assertEquals(listOf("SN-2", "SN-1"), serials())
        assertEquals(true, session.getFlight("SN-1")?.hasLoggedAircraft)
        assertNull(session.getFlight(null))
        assertEquals("SN-2", session.getFlightOrFirst(null)?.aircraftSerialNumber)
        assertNull(session.getFlightOrFirst("SN-9"))
    }
}
