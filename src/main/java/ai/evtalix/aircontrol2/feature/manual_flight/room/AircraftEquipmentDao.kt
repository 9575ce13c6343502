/*
 * Room access to aircraft_equipment_entity. Every @Query here is filtered by local_account_id and
 * local_user_id, so rows of other profiles are not read, changed or deleted. A row counts as
 * recently selected once setRecentSelectionTimestamp has stamped it.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room

import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

/**
 * The aircraft of one account and profile, kept for offline search and recent selections.
 */
@Dao
interface AircraftEquipmentDao {

    /**
     * Inserts new rows and replaces rows whose primary key already exists, instead of failing on
     * duplicates.
     */
    @Upsert
    suspend fun upsertAll(aircraft: List<AircraftEquipmentEntity>)

    @Query("SELECT * FROM aircraft_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId")
    suspend fun getAllAircraft(accountId: Int, profileId: Int): List<AircraftEquipmentEntity>

    /**
     * Newest stamp first; limit caps the count, and unstamped rows are left out.
     */
    @Query("SELECT * FROM aircraft_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId AND recent_selection_timestamp is not null ORDER BY recent_selection_timestamp DESC LIMIT :limit")
    suspend fun getRecentlySelectedAircraft(accountId: Int, profileId: Int, limit: Int): List<AircraftEquipmentEntity>

    /**
     * Matches query as a substring of identifier or model. A % or _ inside query acts as a LIKE
     * wildcard, and SQLite's LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM aircraft_equipment_entity WHERE  local_account_id = :accountId AND local_user_id = :profileId AND (identifier LIKE '%' || :query || '%' OR  model LIKE '%' || :query || '%')")
    suspend fun searchAircraft(accountId: Int, profileId: Int, query: String): List<AircraftEquipmentEntity>

    @Query("DELETE FROM aircraft_equipment_entity WHERE local_account_id = :accountId AND local_user_id = :profileId")
    suspend fun deleteAllAircraft(accountId: Int, profileId: Int)

    /**
     * The match is by id within the profile, so an id belonging to another profile updates
     * nothing.
     */
    @Query("UPDATE aircraft_equipment_entity SET recent_selection_timestamp = :timestamp WHERE local_account_id = :accountId AND local_user_id = :profileId AND id = :aircraftId")
    suspend fun setRecentSelectionTimestamp(accountId: Int, profileId: Int, aircraftId: Int, timestamp: Long)
}
