/*
 * Reads and writes the media rows of flights. It offers insert and upsert of whole records,
 * lookups by flight and by index, single-column updates keyed on the row id, and delete by id.
 */
package ai.evtalix.aircontrol2.feature.log.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert

/**
 * Media records of a flight. Every method runs synchronously, so callers stay off the main thread.
 */
@Dao
interface MediaDAO {

    /**
     * A plain insert aborts when the primary key already exists; updateMediaRecord inserts or
     * replaces instead.
     */
    @Insert
    fun addMediaRecord(media: MediaEntity)

    @Upsert
    fun updateMediaRecord(media: MediaEntity)

    /**
     * Only PHOTO and VIDEO rows are returned; rows of any other media_type for the flight are left
     * out.
     */
    @Query("SELECT * FROM media WHERE flight_id = :flightId AND (media_type = 'PHOTO' OR media_type = 'VIDEO')")
    fun getMediaForFlight(flightId: String): List<MediaEntity>

    /**
     * Applies the same filter as getMediaForFlight, narrowed to rows whose upload_failed flag is
     * stored as 1 (true).
     */
    @Query("SELECT * FROM media WHERE flight_id = :flightId AND (media_type = 'PHOTO' OR media_type = 'VIDEO') AND upload_failed = 1")
    fun getFailedMediaForFlight(flightId: String): List<MediaEntity>

    /**
     * index is back-quoted because it is an SQL keyword; the result is null when no row matches.
     */
    @Query("SELECT * FROM media WHERE flight_id == :flightId AND `index` == :index")
    fun getMediaByIndex(flightId: String, index: Int): MediaEntity?

    @Query("UPDATE media SET device_download_path = :deviceDownloadPath, is_download_internal = :isDownloadInternal WHERE id = :flightId ")
    fun updateStorageAttributes(flightId: String, deviceDownloadPath: String?, isDownloadInternal: Boolean)

    @Query("UPDATE media SET upload_failed = :hasUploadFailed WHERE id = :mediaId")
    fun updateUploadFailed(mediaId: String, hasUploadFailed: Boolean)

    @Query("DELETE FROM media WHERE id = :mediaId")
    fun deleteMediaById(mediaId: String)
}
