/*
 * Room access to the media_flight table: upsert flight folders by id, page through all of them,
 * delete one by id or clear the table.
 */
package ai.evtalix.aircontrol2.feature.media_library.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface MediaFlightDao {

    @Upsert
    suspend fun upsertAll(mediaRecords: List<MediaFlightEntity>)

    @Query("SELECT * FROM media_flight")
    fun getMediaFlight(): PagingSource<Int, MediaFlightEntity>

    @Query("DELETE FROM media_flight")
    suspend fun clearAll()

    @Query("DELETE FROM media_flight WHERE id = :id")
    fun deleteMediaFlightById(id: Int)
}
