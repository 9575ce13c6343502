/*
 * Room access to the media_preview album table: upsert by id, a paging source of all albums,
 * lookups by id either once or as a Flow, deletes, and an in-place rewrite of one album's files
 * list that leaves its other columns as they are.
 */
package ai.evtalix.aircontrol2.feature.media_library.room

import ai.evtalix.aircontrol2.feature.media_library.model.GeneralMediaInfo

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface MediaAlbumDao {

    @Upsert
    suspend fun upsertAll(mediaRecords: List<MediaPreviewEntity>)

    @Query("SELECT * FROM media_preview")
    fun getMediaList(): PagingSource<Int, MediaPreviewEntity>

    @Query("SELECT * FROM media_preview WHERE id in (:ids)")
    fun selectMediaAlbumsByIds(ids: List<Int>): List<MediaPreviewEntity>

    /**
     * Emits null while no album has this id, and emits again whenever the table changes.
     */
    @Query("SELECT * FROM media_preview WHERE id = :id")
    fun getPreviewEntityFlow(id: Int): Flow<MediaPreviewEntity?>

    @Query("SELECT * FROM media_preview WHERE id = :id")
    fun getPreviewEntity(id: Int): MediaPreviewEntity?

    @Query("DELETE FROM media_preview")
    suspend fun clearAll()

    @Query("DELETE FROM media_preview WHERE id = :id")
    fun deleteMediaAlbumById(id: Int)

    @Query("UPDATE media_preview SET files = :files WHERE id = :id")
    fun setMediaPreviewFiles(id: Int, files: List<GeneralMediaInfo>)
}
