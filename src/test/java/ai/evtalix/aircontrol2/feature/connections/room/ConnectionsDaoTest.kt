/*
 * Builds connection records from server-style JSON with Gson, turns them into stored rows with
 * toConnectionEntity, and inserts them into an in-memory copy of the app database. It then loads
 * one refresh page from the DAO's paging source and maps each row to a list item. The assertions
 * check three things: only rows of the asked account and profile come back, they are ordered
 * newest first, and the pilot name is built from whichever name parts exist.
 */
package ai.evtalix.aircontrol2.feature.connections.room

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import ai.evtalix.aircontrol2.feature.connections.room.mappers.toConnection
import ai.evtalix.aircontrol2.feature.connections.room.mappers.toConnectionEntity
import ai.evtalix.aircontrol2.feature.connections.room.mappers.toConnectionItemModel
import ai.evtalix.aircontrol2.services.api.connections.ConnectionDto

import android.app.Application

import androidx.paging.PagingSource
import androidx.room.Room

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Connections: server connections stored the way the list's remote mediator stores them, then read
 * back through the app database's paging source and shown as list items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionsDaoTest {

    /**
     * An in-memory database holds nothing to begin with, so the test sees only the rows it inserts
     * and leaves no file behind.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    /**
     * A null name part is written as JSON null, not as a quoted string; for example, first = null
     * gives "firstname": null. The token is "t" plus the id, so id 2 gives "t2", and the assertion
     * uses it to tell rows apart.
     */
    private fun connection(id: Long, created: Long, handle: String, first: String?, last: String?) = Gson().fromJson(
        """{"id": $id, "account_id": 70, "user_id": 5, "connection_type_handle": "$handle", "token": "t$id",
            "created_at": $created, "updated_at": $created, "user": {"id": 5, "firstname": ${first?.let { "\"$it\"" }},
            "lastname": ${last?.let { "\"$it\"" }}}}""",
        ConnectionDto::class.java,
    )

    /**
     * The defaults 1 and 2 match the accountId and profileId that the query below asks for. The !!
     * calls rely on connection() always putting a handle and a token in the JSON.
     */
    private fun stored(dto: ConnectionDto, localAccountId: Long = 1, localUserId: Long = 2) =
        dto.toConnectionEntity(localAccountId, localUserId, dto.connectionTypeHandle!!, dto.token!!)

    // The connections list: the signed-in profile's connections, newest first, with pilot name and type.
    @Test
    fun connectionsListShowsTheProfilesConnectionsNewestFirst() = runBlocking(Dispatchers.IO) {
        // Row 4 is stored under localUserId 9, so it belongs to another profile and must not be
        // listed even though it is the newest.
        db.connectionDao().insertAll(
            listOf(
                stored(connection(1, 100, "dronetag", "Ann", "Lee")),
                stored(connection(2, 300, "autel-utm", null, "Ray")),
                stored(connection(3, 200, "dronelink", "Bo", null)),
                stored(connection(4, 400, "dronetag", "Other", "Profile"), localUserId = 9),
            )
        )

        // A refresh with a null key loads from the start, and a load size of 15 is larger than the
        // three matching rows, so this single page holds them all.
        val page = db.connectionDao().getAll(accountId = 1, profileId = 2)
            .load(PagingSource.LoadParams.Refresh(null, 15, false)) as PagingSource.LoadResult.Page
        val items = page.data.map { it.toConnection().toConnectionItemModel() }

        // With created times 300, 200 and 100, the order is t2, t3, t1. Missing parts are dropped
        // from the name: null + "Ray" gives "Ray", and "Ann" + "Lee" gives "Ann Lee".
        assertEquals(
            listOf(
                Triple("t2", "Ray", ConnectionTypeHandle.AUTEL_UTM),
                Triple("t3", "Bo", ConnectionTypeHandle.DRONELINK),
                Triple("t1", "Ann Lee", ConnectionTypeHandle.DRONETAG),
            ),
            items.map { Triple(it.token, it.pilot, it.connectionType) },
        )
    }
}
