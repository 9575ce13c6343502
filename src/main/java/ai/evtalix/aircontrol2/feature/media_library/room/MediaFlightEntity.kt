package ai.evtalix.aircontrol2.feature.media_library.room

import ai.evtalix.aircontrol2.feature.media_library.model.GeneralMediaInfo
import ai.evtalix.aircontrol2.feature.media_library.room.converters.MediaPreviewConverter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * One flight folder of the media library and the files it holds.
 */
@Entity(tableName = "media_flight")
@TypeConverters(MediaPreviewConverter::class)
data class MediaFlightEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "flight_date")
    val flightDate: Long,

    @ColumnInfo(name = "start_of_flight_date")
    val startOfFlightDate: Long,

    @ColumnInfo(name = "folder_name")
    val folderName: String,

    @ColumnInfo(name = "folder_index")
    val folderIndex: Int,

    @ColumnInfo(name = "flight_thumbnail_path")
    val flightThumbnailPath: String?,

    @ColumnInfo(name = "files")
    val files: List<GeneralMediaInfo>,
)
