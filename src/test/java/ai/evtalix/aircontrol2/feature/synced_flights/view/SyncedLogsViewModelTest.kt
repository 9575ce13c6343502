package ai.evtalix.aircontrol2.feature.synced_flights.view

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceFlightSearch
import ai.evtalix.aircontrol2.feature.maintenance.view.search.FlightSearchViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.Presented
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The synced flights list and the flight search, their view models made from the app's repositories as Hilt joins
 * them, reading the backend stand-in's flights for its signed-in pilot.
 */
@RunWith(RobolectricTestRunner::class)
class SyncedLogsViewModelTest {

    private val entry by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
    }

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // Job: the pilot's synced flights are listed newest first with their mission and place, and a search finds the
    // flights of a mission by its title.
    @Test
    fun syncedFlightsListedAndSearched() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(entry, backend)

        Presented(SyncedLogsViewModel(entry.accountRepository(), entry.syncedFlightRepository()).syncedLogs).use { list ->
            val flights = list.awaitItems { it.size == 3 }
            assertEquals(listOf("West rows", "East rows", "Test hover"), flights.map { it.notes })
            assertEquals(listOf("Solar farm mapping", "Solar farm mapping", null), flights.map { it.mission?.missionName })
            assertEquals("Detroit, MI", flights[2].address)
        }

        val search = FlightSearchViewModel(entry.flightSessionRepository())
        search.search("solar")
        val found = await({ search.searchResults.value }) { it.isNotEmpty() }
        assertEquals(listOf(2, 1), found.map { (it as MaintenanceFlightSearch).id })
    }
}
