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
     * The callback receives the bytes read so far and the total byte count.
     */
    suspend fun importMapboxTiles(
        file: Uri,
        progressCallback: (bytesRead: Long, totalBytes: Long) -> Unit
    ): ImportMapTileResponse

    /**
     * The callback receives how many files are done and the number of files in fileUris.
     */
    suspend fun importRegion(
        regionName: String,
        fileUris: List<Uri>,
        progressCallback: (filesProcessed: Int, totalFiles: Int) -> Unit
    ): ImportTerrainResponse

    suspend fun getDtedFolder(): File
}
