/*
 * Room row for one terrain file, whose id Room generates when left at 0; latitude and longitude
 * stay strings, which getTerrainByLatLong compares verbatim.
 */
package ai.evtalix.aircontrol2.feature.smartcam.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "terrain_files")
data class TerrainFileEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "terrain_id")
    val terrainId: Long = 0,
    @ColumnInfo(name = "file_name") val filePath: String,
    @ColumnInfo(name = "file_lat") val fileLat: String,
    @ColumnInfo(name = "file_long") val fileLong: String
)
