package ai.evtalix.aircontrol2.feature.megaphone.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recorded megaphone message of one account and profile. An id of 0 lets the database pick one.
 */
@Entity
data class SavedAudioEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "audio_file_path")
    val audioFilePath: String,

    @ColumnInfo(name = "account_id")
    val accountId: Int,

    @ColumnInfo(name = "profile_id")
    val profileId: Int,

    @ColumnInfo(name = "record_name")
    val recordName: String,

    @ColumnInfo(name = "upload_progress")
    val uploadProgress: Int?,

    @ColumnInfo(name = "duration")
    val duration: Long,

    @ColumnInfo(name = "size")
    val size: Long,
)
