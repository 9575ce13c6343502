package ai.evtalix.aircontrol2.feature.media_library.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded media file shown in the media library.
 */
@Entity(tableName = "download_preview")
data class DownloadPreviewEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "file_path")
    val filePath: String?,

    @ColumnInfo(name = "file_name")
    val fileName: String?,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "start_of_day_timestamp")
    val startOfDayTimestamp: Long,

    @ColumnInfo(name = "video_duration")
    val videoDuration: Long?,
)
