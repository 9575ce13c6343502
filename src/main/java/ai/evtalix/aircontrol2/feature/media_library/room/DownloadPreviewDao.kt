/*
 * Room access to the download_preview table: rows are written by id through upsert, read as a
 * paging source or by a chosen set of ids, and removed one by file path or all at once.
 */
package ai.evtalix.aircontrol2.feature.media_library.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface DownloadPreviewDao {

    @Upsert
    suspend fun upsertAll(mediaRecords: List<DownloadPreviewEntity>)

    @Query("SELECT * FROM download_preview")
    fun getDownloads(): PagingSource<Int, DownloadPreviewEntity>

    @Query("SELECT * FROM download_preview WHERE id in (:ids)")
    fun selectDownloadsByIds(ids: List<Int>): List<DownloadPreviewEntity>

    @Query("DELETE FROM download_preview")
    suspend fun clearAll()

    @Query("DELETE FROM download_preview WHERE file_path = :filePath")
    fun deleteDownloadByPath(filePath: String)
}
