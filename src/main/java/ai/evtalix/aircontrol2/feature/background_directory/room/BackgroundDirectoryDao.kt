/*
 * Room data access for saved directory rows keyed by URI, with insert-or-replace, delete, one-shot
 * and observable listing, and lookup by URI.
 */
package ai.evtalix.aircontrol2.feature.background_directory.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BackgroundDirectoryDao {

    /**
     * A row with the same uri is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDirectory(directory: BackgroundDirectoryEntity)

    @Query("DELETE FROM background_directory_entity WHERE uri = :uri")
    suspend fun deleteDirectory(uri: String)

    /**
     * This runs synchronously on the calling thread, unlike the suspend members.
     */
    @Query("SELECT * FROM background_directory_entity")
    fun listDirectories(): List<BackgroundDirectoryEntity>

    @Query("SELECT * FROM background_directory_entity")
    fun listDirectoriesFlow(): Flow<List<BackgroundDirectoryEntity>>

    /**
     * Returns null when no row has that uri.
     */
    @Query("SELECT * FROM background_directory_entity WHERE uri = :uri")
    suspend fun getDirectoryByUri(uri: String) : BackgroundDirectoryEntity?
}
