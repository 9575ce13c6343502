/*
 * Room access to saved megaphone recordings: insert, watch one account and profile's list as a
 * Flow, rename, delete by id, and track or reset upload progress.
 */
package ai.evtalix.aircontrol2.feature.megaphone.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedAudioDao {

    @Insert
    suspend fun insert(savedAudioEntity: SavedAudioEntity)

    @Query("SELECT * FROM SavedAudioEntity WHERE account_id = :accountId AND profile_id = :profileId")
    fun getSavedAudios(accountId: Int, profileId: Int): Flow<List<SavedAudioEntity>>

    @Query("DELETE FROM SavedAudioEntity WHERE id = :id")
    suspend fun deleteAudioById(id: Long)

    @Query("UPDATE SavedAudioEntity SET record_name =:recordName WHERE id = :id")
    suspend fun editRecordName(id: Long, recordName: String)

    /**
     * Passing null clears the progress for that recording.
     */
    @Query("UPDATE SavedAudioEntity SET upload_progress =:progress WHERE id = :id")
    suspend fun editUploadProgress(id: Long, progress: Int?)

    /**
     * Resets every recording that has progress set, across all accounts and profiles.
     */
    @Query("UPDATE SavedAudioEntity SET upload_progress = null WHERE upload_progress is not null")
    suspend fun cancelUploads()
}
