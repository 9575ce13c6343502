package ai.evtalix.aircontrol2.feature.media_library.room

import ai.evtalix.aircontrol2.feature.media_library.model.GeneralMediaInfo
import ai.evtalix.aircontrol2.feature.media_library.room.converters.MediaPreviewConverter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * One album of the media library: its files, stored as one JSON text column.
 */
@Entity(tableName = "media_preview")
@TypeConverters(MediaPreviewConverter::class)
data class MediaPreviewEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "start_of_day_timestamp")
    val startOfDayTimestamp: Long,

    @ColumnInfo(name = "thumbnail_path")
    val thumbnailPath: String?,

    @ColumnInfo(name = "files")
    val files: List<GeneralMediaInfo>,

    @ColumnInfo(name = "video_duration")
    val videoDuration: Long?,
)
