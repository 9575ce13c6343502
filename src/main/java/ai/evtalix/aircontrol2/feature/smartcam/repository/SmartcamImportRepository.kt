package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.ImportMapTileResponse
import ai.evtalix.aircontrol2.feature.smartcam.model.ImportTerrainResponse
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupEntity
import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Imports map tiles and terrain regions. importMapboxTiles reports progress in bytes, importRegion
 * in files processed against the total count.
 */
interface SmartcamImportRepository {
    val terrainGroups: Flow<List<TerrainGroupEntity>>
    val osmTilePath: StateFlow<String?>

    suspend fun deleteMapboxTiles(): Result<Unit>

    suspend fun deleteRegion(regionId: Long): Result<Unit>

    /**
     * The callback receives the total byte count and the bytes read so far.
     */
    suspend fun importMapboxTiles(
        file: Uri,
        progressCallback: (totalBytes: Long, bytesRead: Long) -> Unit
    ): ImportMapTileResponse

    /**
     * The callback receives the number of files in fileUris and how many are done.
     */
    suspend fun importRegion(
        regionName: String,
        fileUris: List<Uri>,
        progressCallback: (totalFiles: Int, filesProcessed: Int) -> Unit
    ): ImportTerrainResponse

    suspend fun getDtedFolder(): File
}
