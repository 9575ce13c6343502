/*
 * Checks the aircraft equipment DAO on an in-memory Room database. It covers search by identifier
 * or model, the ordering of recent selections, and delete, each limited to one account and
 * profile. Profile 2 is seeded with three aircraft. Profile 9 gets one aircraft that also matches
 * "Mavic", which proves the limit holds.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity

import android.app.Application

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The flight selector's offline aircraft list, through Room's own implementation of the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AircraftEquipmentDaoTest {

    /**
     * Each test instance builds its own in-memory database, so no rows carry over between tests.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()
        .aircraftEquipmentDao()

    /**
     * localUUID joins the id and the profile, so equal ids in two profiles are separate rows. The
     * account is always 1.
     */
    private fun aircraft(id: Int, identifier: String, model: String, profileId: Int = 2) = AircraftEquipmentEntity(
        localUUID = "uuid-$id-$profileId", id = id, localAccountId = 1, localUserId = profileId,
        accountId = 1, userId = profileId, identifier = identifier, airworthy = true, faaDroneId = null,
        manufacturer = "DJI", model = model, aircraftType = null, registrationExpiration = null,
        serialNumber = null, internalSerialNumber = null, weightInGrams = null, firmwareVersion = null,
        createdAt = null, updatedAt = null, retired = false, remoteId = null, remoteIdType = null,
        remoteIdRegistered = null, recentSelectionTimestamp = null,
    )

    // Searching by name or model, and the recent picks newest first, within one profile only.
    @Test
    fun searchAndRecentSelectionsStayWithinTheProfile() = runBlocking(Dispatchers.IO) {
        // Aircraft 4 matches "Mavic" by both name and model, but it belongs to profile 9.
        dao.upsertAll(listOf(aircraft(1, "Alpha", "Mavic 3E"), aircraft(2, "Bravo", "Matrice 30"),
            aircraft(3, "Charlie", "Mavic 3T"), aircraft(4, "Mavic other", "Mavic 3E", profileId = 9)))

        assertEquals(setOf(1, 3), dao.searchAircraft(1, 2, "Mavic").map { it.id }.toSet())
        // "rav" lies inside "Bravo", so the search matches within a name and not only at its
        // start.
        assertEquals(listOf(2), dao.searchAircraft(1, 2, "rav").map { it.id })

        dao.setRecentSelectionTimestamp(1, 2, aircraftId = 1, timestamp = 10L)
        dao.setRecentSelectionTimestamp(1, 2, aircraftId = 3, timestamp = 20L)
        dao.setRecentSelectionTimestamp(1, 2, aircraftId = 2, timestamp = 5L)
        // With timestamps 20, 10 and 5 and a limit of 2, the result is aircraft 3, then 1.
        // Aircraft 2 is dropped.
        assertEquals(listOf(3, 1), dao.getRecentlySelectedAircraft(1, 2, limit = 2).map { it.id })

        dao.deleteAllAircraft(1, 2)
        // Only profile 2 is cleared, so aircraft 4 of profile 9 is all that remains.
        assertEquals(listOf(4), (dao.getAllAircraft(1, 2) + dao.getAllAircraft(1, 9)).map { it.id })
    }
}
