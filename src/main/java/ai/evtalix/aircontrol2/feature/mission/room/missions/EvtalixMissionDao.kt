/*
 * Reads and writes mission rows for Room, scoped by account and profile id. Three queries hand a
 * PagingSource to the paging library, which loads pages on demand; the by-id and by-uuid lookups
 * return one entity directly. The two sorted queries differ only in direction, and both key their
 * ordering on a sortBy string. upsertAll fills the table, and clearAll empties it for every
 * account.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface EvtalixMissionDao {

    /**
     * The LIMIT 1 means this source never yields more than one row, whatever the page size
     * requested.
     */
    @Query("SELECT * FROM evtalix_mission WHERE auth_account_id=:accountId AND profile_id=:profileId LIMIT 1")
    fun pagingSource(
        accountId: Int,
        profileId: Int
    ): PagingSource<Int, EvtalixMissionEntity>

    /**
     * Each CASE gives NULL unless sortBy matches its literal, so only one key orders the rows. For
     * example, with 'mission_name' the first and third CASE are NULL for every row and rows order
     * by name alone. With an unrecognised sortBy every key is NULL and the order is undefined. The
     * status list is expanded by Room into the IN clause.
     */
    @Query(
        """SELECT * FROM evtalix_mission 
        WHERE auth_account_id=:accountId AND profile_id=:profileId 
        AND (status IN (:statuses) OR (mission_meta IS NULL AND :statuses = :statuses))
        ORDER BY 
          CASE :sortBy
            WHEN 'last_updated' THEN last_updated END,
          CASE :sortBy
            WHEN 'mission_name' THEN name END,
          CASE :sortBy
            WHEN 'mission_id' THEN id END
        """,
    )
    fun getMissionsBySortAsc(
        accountId: Int,
        profileId: Int,
        sortBy: String,
        statuses: List<EvtalixMissionStatusEntity>,
    ): PagingSource<Int, EvtalixMissionEntity>


    /**
     * Same filter and sortBy keys as getMissionsBySortAsc, with each key sorted DESC.
     */
    @Query(
        """SELECT * FROM evtalix_mission 
        WHERE auth_account_id=:accountId AND profile_id=:profileId 
        AND (status IN (:statuses) OR (mission_meta IS NULL AND :statuses = :statuses))
        ORDER BY 
          CASE :sortBy
            WHEN 'last_updated' THEN last_updated END DESC,
          CASE :sortBy
            WHEN 'mission_name' THEN name END DESC,
          CASE :sortBy
            WHEN 'mission_id' THEN id END DESC
        """,
    )
    fun getMissionsBySortDesc(
        accountId: Int,
        profileId: Int,
        sortBy: String,
        statuses: List<EvtalixMissionStatusEntity>
    ): PagingSource<Int, EvtalixMissionEntity>

    /**
     * Unlike getMissionByUUID, this lookup is not limited to an account or profile. It returns
     * null when no row has that id.
     */
    @Query(
        value = "SELECT * FROM evtalix_mission " +
                "WHERE id=:id",
    )
    fun getMissionByID(
        id: Int
    ): EvtalixMissionEntity?

    @Query(
        value = "SELECT * FROM evtalix_mission " +
                "WHERE auth_account_id=:accountId AND profile_id=:profileId " +
                "AND uuid=:uuid",
    )
    fun getMissionByUUID(
        accountId: Int,
        profileId: Int,
        uuid: String
    ): EvtalixMissionEntity?

    @Upsert
    suspend fun upsertAll(evtalixMissions: List<EvtalixMissionEntity>)

    /**
     * Deletes every row for all accounts and profiles, not only the current one.
     */
    @Query(
        "DELETE FROM evtalix_mission"
    )
    suspend fun clearAll()
}
