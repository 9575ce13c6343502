/*
 * Room access to battery_equipment_entity, mirroring the aircraft DAO. Every @Query here is
 * filtered by local_account_id and local_user_id, so one profile never sees or removes another's
 * batteries. Recent selections are the rows whose recent_selection_timestamp has been set.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room

import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

/**
 * The batteries of one account and profile, kept for offline search and recent selections.
 */
@Dao
interface BatteryEquipmentDao {

    /**
     * Rows with an existing primary key are replaced and the others are inserted, so a repeated
     * list does not fail.
     */
    @Upsert
    suspend fun upsertAll(batteries: List<BatteryEquipmentEntity>)

    @Query("SELECT * FROM battery_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId")
    suspend fun getAllBatteries(accountId: Int, profileId: Int): List<BatteryEquipmentEntity>

    /**
     * Ordered newest stamp first and capped at limit; never-selected rows are excluded.
     */
    @Query("SELECT * FROM battery_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId AND recent_selection_timestamp is not null ORDER BY recent_selection_timestamp DESC LIMIT :limit")
    suspend fun getRecentlySelectedBatteries(accountId: Int, profileId: Int, limit: Int): List<BatteryEquipmentEntity>

    /**
     * Substring match on identifier or model. SQLite's LIKE ignores ASCII case, and any % or _ in
     * query acts as a wildcard.
     */
    @Query("SELECT * FROM battery_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId AND (identifier LIKE '%' || :query || '%' OR  model LIKE '%' || :query || '%') ")
    suspend fun searchBatteries(accountId: Int, profileId: Int, query: String): List<BatteryEquipmentEntity>

    @Query("DELETE FROM battery_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId")
    suspend fun deleteAllBatteries(accountId: Int, profileId: Int)

    /**
     * Scoped by profile as well as id, so a batteryId from another profile changes no row.
     */
    @Query("UPDATE battery_equipment_entity SET recent_selection_timestamp = :timestamp WHERE local_account_id = :accountId AND local_user_id = :profileId AND id = :batteryId")
    suspend fun setRecentSelectionTimestamp(accountId: Int, profileId: Int, batteryId: Int, timestamp: Long)
}
