/*
 * Room access for terrain files, terrain groups and their many-to-many join table. File and group
 * inserts return generated ids, which a TerrainGroupFileCrossRef needs to link them.
 */
package ai.evtalix.aircontrol2.feature.smartcam.room

import ai.evtalix.aircontrol2.feature.smartcam.room.model.GroupWithTerrain
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainFileEntity
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupEntity
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupFileCrossRef

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

@Dao
interface TerrainGroupFileDao {

    @Insert
    suspend fun insertTerrainFile(terrainFile: TerrainFileEntity): Long

    @Insert
    suspend fun insertTerrainGroup(terrainGroup: TerrainGroupEntity): Long

    /**
     * With the default abort strategy, inserting a pair that already exists fails on the join's
     * composite key.
     */
    @Insert
    suspend fun insertTerrainGroupFileCrossRef(crossRef: TerrainGroupFileCrossRef)

    /**
     * Coordinates are matched as text, so they must equal the stored strings exactly.
     */
    @Query("SELECT * FROM terrain_files WHERE file_lat=:latitude AND file_long=:longitude")
    suspend fun getTerrainByLatLong(latitude: String, longitude: String): List<TerrainFileEntity>


    /**
     * Zero means no group links the file.
     */
    @Query("SELECT COUNT(*) FROM terrain_group_file_join WHERE terrain_id = :fileId")
    suspend fun countGroupsAssociatedToFile(fileId: Long): Int

    @Delete
    suspend fun deleteTerrainFile(terrainFile: TerrainFileEntity)

    @Delete
    suspend fun deleteTerrainGroup(terrainGroup: TerrainGroupEntity)

    /**
     * Join rows cascade away, but the files themselves remain.
     */
    @Query("DELETE FROM terrain_groups WHERE region_id = :id")
    suspend fun deleteTerrainGroupById(id: Long)


    @Query("SELECT * FROM terrain_groups")
    fun getAllTerrainGroups(): Flow<List<TerrainGroupEntity>>

    /**
     * The transaction keeps the group row and its file query consistent.
     */
    @Transaction
    @Query("SELECT * FROM terrain_groups WHERE region_id = :id")
    suspend fun getTerrainGroupWithFiles(id: Long): GroupWithTerrain
}
