/*
 * Room relation result pairing one terrain group with every file linked to it through
 * terrain_group_file_join; a group without links gets an empty list.
 */
package ai.evtalix.aircontrol2.feature.smartcam.room.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class GroupWithTerrain(
    @Embedded val group: TerrainGroupEntity,
    @Relation(
        parentColumn = "region_id",    // PK of TerrainGroupEntity
        entityColumn = "terrain_id",   // PK of TerrainFileEntity
        associateBy = Junction(TerrainGroupFileCrossRef::class)
    )
    val files: List<TerrainFileEntity>
)
