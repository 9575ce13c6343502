package ai.evtalix.aircontrol2.feature.manual_flight.view

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepositoryImpl
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepositoryImp
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionData
import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionLog
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderHost
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile

import dagger.hilt.android.EntryPointAccessors

import java.util.Base64

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The manual flight screen's view model on the app's own flight session, log and manual flight repositories:
 * counting the session's saved flights, handing the session to post-flight, cancelling it, and the back button
 * events.
 */
@RunWith(RobolectricTestRunner::class)
class ManualFlightViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    private val viewModel by lazy {
        ManualFlightViewModel(RuntimeEnvironment.getApplication(), entryPoint.flightSessionRepository(),
            entryPoint.logRepository(), entryPoint.droneConnectionMonitor(), entryPoint.evtalixButtonService(),
            entryPoint.manualFlightRepository())
    }

    private fun openSession(uuid: String) =
        entryPoint.flightSessionRepository().updateFlightSession(CurrentFlightSession(uuid, originMethod = null))

    private fun position(timestamp: Long) = PositionLog(timestamp = timestamp, data = PositionData(40.0, -105.0, 0.0))

    private val aircraft = AircraftFrameLog(data = AircraftFrameData(null, "Mavic 3E", "Alpha", "DJI", null))

    private fun flightCount() = runBlocking(Dispatchers.IO) { viewModel.getFlightCount() }

    // Saving a manual flight stores one manual log for the session, which the screen then counts; its start
    // is the earliest position and its duration the span of the positions.
    @Test
    fun savedFlightCountsForTheSession() {
        openSession("session-1")
        assertEquals(0, flightCount())

        entryPoint.manualFlightRepository().createLog("session-1", aircraft, emptyList(),
            listOf(position(100), position(160), position(130)))

        await({ flightCount() }) { it == 1 }
        val log = runBlocking(Dispatchers.IO) { entryPoint.logRepository().getLogsBySession("session-1") }.single()
        assertEquals(listOf(100L, 60L, true, "Alpha"), listOf(log.startDate, log.duration, log.manualLog, log.droneName))
    }

    // A flight saved with no positions leaves files only: no log record joins the session.
    @Test
    fun flightWithoutPositionsIsNotCounted() {
        openSession("session-2")
        entryPoint.manualFlightRepository().createLog("session-2", aircraft, emptyList(), emptyList())
        entryPoint.manualFlightRepository().createLog("session-2", aircraft, emptyList(), listOf(position(5)))

        await({ flightCount() }) { it >= 1 }
        assertEquals(1, flightCount())
    }

    // Without a session there is nothing to count, whatever logs exist.
    @Test
    fun noSessionCountsNothing() {
        entryPoint.manualFlightRepository().createLog("session-5", aircraft, emptyList(), listOf(position(5)))
        await({ runBlocking(Dispatchers.IO) { entryPoint.logRepository().getLogsBySession("session-5") }.size }) { it == 1 }

        assertNull(entryPoint.flightSessionRepository().currentFlightSession.value)
        assertEquals(0, flightCount())
    }

    // Cancelling the flight sends the session's CANCELED status; offline it is kept in Room for the pilot's account.
    @Test
    fun cancelSendsTheSessionStatus() {
        signIn()
        openSession("session-6")
        viewModel.sendStatusEvent(GetFlightSessionStatus.CANCELED)

        val events = entryPoint.evtalixDatabase().flightSessionEventDao()
        val stored = await({ runBlocking(Dispatchers.IO) { events.getEventsByFlightSessionUUID("session-6") } }) { it.isNotEmpty() }
        assertEquals(listOf(Triple(FSEventType.SESSION_UPDATE, GetFlightSessionStatus.CANCELED, 1)),
            stored.map { Triple(it.eventType, it.sessionUpdateStatus, it.accountId) })
    }

    /** Signs a pilot (account 1, profile 2) in through the app's own token, account and profile stores. */
    private fun signIn() {
        val sub = "sub-2"
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val idToken = listOf("{\"alg\":\"none\"}", "{\"sub\":\"$sub\",\"exp\":4102444800}")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".sig"
        val database = entryPoint.evtalixDatabase()
        runBlocking(Dispatchers.IO) {
            entryPoint.tokenService().saveTokens(idToken, idToken, "refresh", CognitoHostInfo("client", "host", false, "idp", null), true)
            AccountRepositoryImpl(database).addAccounts(sub, listOf(Account(1, "Air", "us", 0, 0, null, "en", null, null, null, null)))
            ProfileRepositoryImp(database).insertProfile(sub, 1,
                EvtalixProfile(2, 1, sub, "Pat", "Pilot", "en", null, null, null, null, null, null, null))
            ProfileRepositoryImp(database).setSelectedProfileAccountId(sub, 1)
            entryPoint.tokenService().saveActiveUser(sub)
        }
        await({ entryPoint.accountRepository().userState.value }) { it != null }
    }

    // Ending a manual flight marks the session as flown manually and moves the process to post-flight.
    @Test
    fun manualFlightGoesToPostFlightAsManual() {
        openSession("session-3")
        viewModel.setSessionSystem(PostFlightSource.ManualFlight)
        viewModel.setPostFlight()

        val sessions = entryPoint.flightSessionRepository()
        assertEquals(OriginMethodDto.MANUAL, sessions.currentFlightSession.value?.originMethod)
        assertEquals(FlightProcessState.POST_FLIGHT, sessions.currentFlightProcess.value.state)
    }

    // Each post-flight source maps to its own origin; an external flight without an app leaves the session as is.
    @Test
    fun sourcesMapToTheirOrigin() {
        openSession("session-4")
        val origin = { entryPoint.flightSessionRepository().currentFlightSession.value?.originMethod }

        viewModel.setSessionSystem(PostFlightSource.ConnectAircraft)
        assertEquals(OriginMethodDto.DJI, origin())
        viewModel.setSessionSystem(PostFlightSource.ExternalLogUpload(LogUploaderHost.DRONE_DEPLOY))
        assertEquals(OriginMethodDto.DRONE_DEPLOY, origin())
        viewModel.setSessionSystem(PostFlightSource.ExternalFlight(null))
        assertEquals(OriginMethodDto.DRONE_DEPLOY, origin())
    }

    // The hardware back button on the flight details screen reaches it once as a fresh event.
    @Test
    fun backEventIsDeliveredOnce() {
        val events = entryPoint.manualFlightRepository()
        viewModel.sendManualBackEvent()
        val first = events.manualLogBackEvent.value!!
        assertEquals(Unit, first.contentIfNotHandled)
        assertNull(first.contentIfNotHandled)

        viewModel.sendManualBackEvent()
        assertEquals(Unit, events.manualLogBackEvent.value!!.contentIfNotHandled)
        assertNull(events.connectAircraftBackEvent.value)
    }
}
