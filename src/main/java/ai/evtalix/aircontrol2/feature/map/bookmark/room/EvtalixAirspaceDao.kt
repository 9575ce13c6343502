/*
 * Room queries over the cached airspace table, each scoped by account id and profile id except the
 * tile region update. Rows are further picked by cache type and, for lookups by point, by exactly
 * equal coordinates. Lists come back newest first by saved_at.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface EvtalixAirspaceDao {

    /**
     * Deletes the one row whose primary key matches the entity; the overload below deletes by
     * account, profile and type.
     */
    @Delete
    suspend fun deleteCachedAirspace(advisory: EvtalixAdvisoriesEntity)

    /**
     * Returns one row id per entity, in the same order as the list.
     */
    @Upsert
    suspend fun upsertAll(airspaceAdvisories: List<EvtalixAdvisoriesEntity>): Array<Long>

    /**
     * LIMIT 1 means the list holds at most one row, the newest of that type.
     */
    @Query("SELECT * FROM evtalix_advisories_entity WHERE cache_type == :cacheType AND accountId == :accountId AND profileId == :profileId ORDER BY saved_at DESC LIMIT 1")
    suspend fun getLatestOfCachedType(
        accountId: Int,
        profileId: Int,
        cacheType: SystemMarkerType
    ): List<EvtalixAdvisoriesEntity>

    /**
     * Coordinates are compared as exact doubles, so a point differing in the last digit finds
     * nothing.
     */
    @Query("SELECT * FROM evtalix_advisories_entity WHERE accountId == :accountId AND profileId == :profileId AND latitude == :latitude and longitude == :longitude and cache_type == :cacheType ORDER BY saved_at DESC")
    suspend fun getCachedAirspaceByCacheType(
        accountId: Int,
        profileId: Int,
        latitude: Double,
        longitude: Double,
        cacheType: SystemMarkerType
    ): List<EvtalixAdvisoriesEntity>

    @Query("SELECT * FROM evtalix_advisories_entity WHERE accountId == :accountId AND profileId == :profileId AND cache_type == :cacheType ORDER BY saved_at DESC")
    suspend fun listCachedRecords(
        accountId: Int,
        profileId: Int,
        cacheType: SystemMarkerType
    ): List<EvtalixAdvisoriesEntity>

    /**
     * Removes every row of the type for this account and profile, however many there are.
     */
    @Query("DELETE FROM evtalix_advisories_entity WHERE cache_type == :cacheType AND accountId == :accountId AND profileId == :profileId ")
    suspend fun deleteCachedAirspace(accountId: Int, profileId: Int, cacheType: SystemMarkerType)

    /**
     * Not filtered by account or profile; recordId alone picks the row.
     */
    @Query("UPDATE evtalix_advisories_entity SET tile_region_id = :regionId where id == :recordId")
    suspend fun setCacheTileRegion(recordId: Long, regionId: String)

    /**
     * Keeps the newest amountOfNewestRecordsToKeep rows and deletes the older ones of this cache
     * type.
     */
    @Query("DELETE FROM evtalix_advisories_entity WHERE accountId == :accountId AND profileId == :profileId AND (id NOT IN ( SELECT id FROM  (SELECT id FROM evtalix_advisories_entity WHERE accountId == :accountId AND profileId == :profileId AND cache_type == :cacheType ORDER BY saved_at DESC LIMIT :amountOfNewestRecordsToKeep))) AND cache_type == :cacheType")
    suspend fun deleteOldestCachedRecords(
        accountId: Int,
        profileId: Int,
        amountOfNewestRecordsToKeep: Int,
        cacheType: SystemMarkerType
    )
}
