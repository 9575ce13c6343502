package ai.evtalix.aircontrol2.feature.synced_flights.room

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.synced_flights.mappers.toSyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.mappers.toSyncedLogEntity
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto

import android.app.Application

import androidx.paging.PagingSource
import androidx.room.Room

import com.google.gson.Gson
import com.mapbox.geojson.Point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Synced flights: server flights stored the way the list's remote mediator stores them, then read back
 * through the app database's paging source in the order the list asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncedLogDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    private fun flight(json: String) = Gson().fromJson(json, GetFlightDto::class.java)

    private fun page(order: String) = runBlocking(Dispatchers.IO) {
        val result = db.syncedLogDao().getAll(accountId = 1, profileId = 2, orderDirection = order)
            .load(PagingSource.LoadParams.Refresh(null, 15, false)) as PagingSource.LoadResult.Page
        result.data.map { it.toSyncedLog() }
    }

    private val somewhere = """{"latitude": 1.0, "longitude": 2.0}"""

    // The synced flight list: this account's flights for the profile, by flight time either way; times in
    // milliseconds; the place from longitude and latitude, none without them; flights without an id are not kept.
    @Test
    fun syncedFlightsListInFlightTimeOrder() {
        val entities = listOf(
            flight("""{"id": 11, "account_id": 1, "flight_time": 200, "duration_in_seconds": 90,
                "address": {"latitude": 47.5, "longitude": -122.25, "full": "Pier 9"}}"""),
            flight("""{"id": 12, "account_id": 1, "flight_time": 100, "address": $somewhere}"""),
            flight("""{"id": 13, "account_id": 1, "flight_time": 300, "address": {"full": "No coordinates"}}"""),
            flight("""{"id": 14, "account_id": 9, "flight_time": 400, "address": $somewhere}"""),
            flight("""{"account_id": 1, "flight_time": 500, "address": $somewhere}"""),
        ).mapNotNull { it.toSyncedLogEntity(profileId = 2) }
        runBlocking(Dispatchers.IO) { db.syncedLogDao().insertAll(entities) }

        assertEquals(listOf(12, 11, 13), page("ASC").map { it.requestId })
        val newestFirst = page("DESC")
        assertEquals(listOf(13, 11, 12), newestFirst.map { it.requestId })
        val pier = newestFirst[1]
        assertEquals(listOf(200_000L, 90_000L), listOf(pier.start, pier.duration))
        assertEquals(Point.fromLngLat(-122.25, 47.5) to "Pier 9", pier.location to pier.address)
        assertEquals(null, newestFirst[0].location)
    }
}
