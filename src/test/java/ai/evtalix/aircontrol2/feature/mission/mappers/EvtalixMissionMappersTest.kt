package ai.evtalix.aircontrol2.feature.mission.mappers

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionSyncStatus
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.toEvtalixMissionEntity

import android.app.Application

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Missions kept offline: mapped to the offline table, stored in the app database and read back the
 * way the offline mission service hands them to the mission screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvtalixMissionMappersTest {

    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()
        .offlineMissionDao()

    private val mission = EvtalixMission(
        id = 7,
        uuid = "u7",
        accountId = 1,
        profileId = 2,
        title = "Bridge survey",
        status = EvtalixMissionStatus.Approved,
        notes = "north side",
        missionParticipants = listOf(
            EvtalixMissionParticipant(3, "Ann", "Lee", EvtalixMissionRole.VisualObserver),
            EvtalixMissionParticipant(4, "Bo", "Ng", EvtalixMissionRole.Custom("Spotter")),
        ),
    )

    // An offline mission comes back for its own account and profile with what the detail screen
    // shows; a missing distance reads as 0.
    @Test
    fun offlineMissionReadsBackForItsOwner() = runBlocking(Dispatchers.IO) {
        dao.upsertAll(listOf(mission.toOfflineMissionEntity()))

        val read = dao.getMissionById(accountId = 1, profileId = 2, missionId = 7)!!.toEvtalixMissionEntity().toEvtalixMission()
        assertEquals(
            listOf(mission.title, mission.status, mission.notes, mission.missionParticipants, 0.0f),
            listOf(read.title, read.status, read.notes, read.missionParticipants, read.distanceInMeters)
        )
        assertNull(dao.getMissionById(accountId = 1, profileId = 9, missionId = 7))
    }

    // Only missions not yet synced are listed for upload, and each mission without a uuid gets a
    // uuid of its own, the key that finding and deleting an offline mission go by.
    @Test
    fun unsyncedMissionsAreListedAndUuidLessOnesKeptApart() = runBlocking(Dispatchers.IO) {
        val draft = mission.copy(id = null, uuid = null)
        dao.upsertAll(listOf(
            draft.toOfflineMissionEntity(),
            draft.toOfflineMissionEntity(),
            mission.copy(uuid = "synced", downloadStatus = MissionSyncStatus.SYNCED).toOfflineMissionEntity(),
        ))

        val unsynced = dao.getOfflineMissionsByUser(1, 2, MissionSyncStatusEntity.NONE)
        assertEquals(listOf(-1, -1), unsynced.map { it.id })
        assertNotEquals(unsynced[0].uuid, unsynced[1].uuid)
    }
}
