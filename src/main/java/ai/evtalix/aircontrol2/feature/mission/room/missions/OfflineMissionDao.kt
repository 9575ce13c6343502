/*
 * Room queries over the missions stored on the device, each limited to one account and profile
 * pair. The paging mediator reads sorted pages through the two LIMIT/OFFSET queries and copies
 * them into the mission table. The other calls fetch, list, observe and delete stored missions by
 * uuid, id or download status. Writes go through upsertAll.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineMissionDao {

    /**
     * A row whose primary key is already stored is updated in place; any other row is inserted.
     */
    @Upsert
    suspend fun upsertAll(entities: List<OfflineMissionEntity>)

    /**
     * sortBy picks which CASE takes effect. For 'starts_at', the title and distance CASEs are NULL
     * on every row, so only startsAt orders them. A sortBy that matches none leaves the order to
     * SQLite. With limit 20 and offset 40, rows 41 to 60 come back. It is not suspend, so it runs
     * on the caller's thread.
     */
    @Query("SELECT * FROM offline_mission_entity WHERE account_id == :accountId AND profile_id == :profileId ORDER BY CASE WHEN :sortBy = 'title' THEN title END ASC, CASE WHEN :sortBy = 'starts_at' THEN startsAt END ASC, CASE WHEN :sortBy = 'distance' THEN distanceInMeters END ASC LIMIT :limit OFFSET :offset")
    fun getMissionsSourceOfflineAsc(
        accountId: Int,
        profileId: Int,
        sortBy: String,
        offset: Int,
        limit: Int
    ): List<OfflineMissionEntity>

    /**
     * Mirrors the ascending query with each CASE sorted DESC. SQLite puts NULL values last here
     * and first in the ascending query.
     */
    @Query("SELECT * FROM offline_mission_entity WHERE account_id == :accountId AND profile_id == :profileId ORDER BY CASE WHEN :sortBy = 'title' THEN title END DESC, CASE WHEN :sortBy = 'starts_at' THEN startsAt END DESC, CASE WHEN :sortBy = 'distance' THEN distanceInMeters END DESC LIMIT :limit OFFSET :offset")
    fun getMissionsSourceOfflineDesc(
        accountId: Int,
        profileId: Int,
        sortBy: String,
        offset: Int,
        limit: Int
    ): List<OfflineMissionEntity>

    /**
     * A null uuid compares as NULL in SQL and matches no row, so the result is null.
     */
    @Query("SELECT * FROM offline_mission_entity WHERE uuid = :uuid AND account_id = :accountId AND profile_id = :profileId")
    fun getMissionByUUID(accountId: Int, profileId: Int, uuid: String?): OfflineMissionEntity?

    @Query("SELECT * FROM offline_mission_entity where account_id = :accountId AND profile_id = :profileId AND download_status = :status ")
    fun getOfflineMissionsByUser(
        accountId: Int,
        profileId: Int,
        status: MissionSyncStatusEntity
    ): List<OfflineMissionEntity>

    /**
     * The Flow emits the current list and emits again after each change to the table. It does not
     * filter by download status.
     */
    @Query("SELECT * FROM offline_mission_entity where account_id = :accountId AND profile_id = :profileId ")
    fun getOfflineMissionsByUserFLow(accountId: Int, profileId: Int): Flow<List<OfflineMissionEntity>>

    /**
     * An empty uuid list matches no row.
     */
    @Query("SELECT * FROM offline_mission_entity WHERE uuid IN (:uuids) AND account_id == :accountId AND profile_id == :profileId")
    suspend fun getMissionsInList(uuids: List<String>, accountId: Int, profileId: Int): List<OfflineMissionEntity>

    /**
     * Returns null when the account and profile have no row with that id.
     */
    @Query("SELECT * FROM offline_mission_entity WHERE id = :missionId AND account_id == :accountId AND profile_id  == :profileId")
    suspend fun getMissionById(accountId: Int, profileId: Int, missionId: Int): OfflineMissionEntity?

    @Query("DELETE FROM offline_mission_entity WHERE uuid = :missionUUID AND account_id == :accountId AND profile_id == :profileId")
    fun deleteOfflineMissionByUUID(accountId: Int, profileId: Int, missionUUID: String?)

    /**
     * Uuids not stored for this account and profile are ignored, and an empty list deletes
     * nothing.
     */
    @Query("DELETE FROM offline_mission_entity WHERE uuid IN (:uuids) AND account_id == :accountId AND profile_id == :profileId")
    fun deleteOfflineMissionByUUIDs(accountId: Int, profileId: Int, uuids: List<String>)
}
