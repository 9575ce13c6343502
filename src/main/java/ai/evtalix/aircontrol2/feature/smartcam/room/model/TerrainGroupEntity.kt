package ai.evtalix.aircontrol2.feature.smartcam.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/* ---------- Entities ---------- */

@Entity(tableName = "terrain_groups")
data class TerrainGroupEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "region_id")
    val regionId: Long = 0,
    @ColumnInfo(name = "region_name") val regionName: String
)
