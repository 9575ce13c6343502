package ai.evtalix.aircontrol2.feature.smartcam.room.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/* ---------- Relations ---------- */

/** One file with all the groups it belongs to (nested list). */
data class TerrainWithGroup(
    @Embedded val file: TerrainFileEntity,
    @Relation(
        parentColumn = "terrain_id",    // PK of TerrainFileEntity
        entityColumn = "region_id",     // PK of TerrainGroupEntity
        associateBy = Junction(TerrainGroupFileCrossRef::class)
    )
    val groups: List<TerrainGroupEntity>
)
