/*
 * Join table linking terrain groups and files many to many, one row per pair. The composite key
 * forbids duplicate pairs, and the terrain_id index serves lookups by file, since region_id leads
 * the key. Deleting either parent cascades its rows away.
 */
package ai.evtalix.aircontrol2.feature.smartcam.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/** Many-to-Many cross reference */
@Entity(
    tableName = "terrain_group_file_join",
    primaryKeys = ["region_id", "terrain_id"],
    indices = [Index("terrain_id")],
    foreignKeys = [
        ForeignKey(
            entity = TerrainGroupEntity::class,
            parentColumns = ["region_id"],
            childColumns = ["region_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = TerrainFileEntity::class,
            parentColumns = ["terrain_id"],
            childColumns = ["terrain_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Both ids must reference existing rows.
 */
data class TerrainGroupFileCrossRef(
    @ColumnInfo(name = "region_id") val regionId: Long,
    @ColumnInfo(name = "terrain_id") val terrainId: Long
)
