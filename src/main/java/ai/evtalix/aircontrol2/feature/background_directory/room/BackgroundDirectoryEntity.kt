/*
 * Room table row for one chosen directory, with its URI string as the primary key.
 */
package ai.evtalix.aircontrol2.feature.background_directory.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "background_directory_entity")
data class BackgroundDirectoryEntity(
    @PrimaryKey
    val uri: String,
    val directoryName: String,
    val permissionGrantedAt: Long,
)
