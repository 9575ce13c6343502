/*
 * Imports user-picked offline map tiles and DTED terrain files into app-private storage under
 * filesDir/smartcam, recording them in the setting store and in Room. Map tile import clears the
 * osm folder first, unpacks the bundled smartcam.zip asset, copies the picked file to a fixed
 * name, and then saves its path. Terrain import parses every file name into latitude and
 * longitude, copies only tiles with no existing database record, and links them to a new region
 * group inside one Room transaction. Files copied during a failed attempt are deleted afterwards.
 * Region deletion removes only files that no other group references, and deletes them from disk
 * after the transaction commits.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore
import ai.evtalix.aircontrol2.feature.smartcam.model.DtedFileInfo
import ai.evtalix.aircontrol2.feature.smartcam.model.ImportMapTileResponse
import ai.evtalix.aircontrol2.feature.smartcam.model.ImportTerrainResponse
import ai.evtalix.aircontrol2.feature.smartcam.model.TerrainCopyResponse
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainFileEntity
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupEntity
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupFileCrossRef
import ai.evtalix.aircontrol2.feature.smartcam.utils.DtedHelper
import ai.evtalix.aircontrol2.util.copyTo

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.documentfile.provider.DocumentFile
import androidx.room.withTransaction

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SmartcamImportRepositoryImp(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val smartcamSettingStore: SmartcamSettingStore
) : SmartcamImportRepository {

    companion object {
        private const val TAG = "SmartcamImportRepository"
    }

    /**
     * Becomes null whenever deleteMapboxTiles succeeds, and holds the copied .mbtiles path after a
     * successful import.
     */
    override val osmTilePath: StateFlow<String?> = smartcamSettingStore.osmTilePath

    override val terrainGroups: Flow<List<TerrainGroupEntity>> =
        appDatabase.terrainGroupFileDao().getAllTerrainGroups()

    /**
     * The steps run in a fixed order: clear old tiles, extract the bundled resources, copy the
     * file, then store its path. A failure at each stage maps to a distinct Failure, and any
     * exception inside the try maps to CopyFailed. The progress pair is passed straight through to
     * copyTo.
     */
    override suspend fun importMapboxTiles(file: Uri, progressCallback: (Long, Long) -> Unit): ImportMapTileResponse {
        // Declared outside the try so the catch block can remove a partially written file.
        var path: String? = null

        // Assert there are no existing Mapbox tiles
        val maps = deleteMapboxTiles()
        // Returns before anything is extracted or copied, so a failed delete leaves the filesystem
        // untouched by this call.
        if (maps.isFailure) {
            return ImportMapTileResponse.Failure.DeleteFailed
        }

        try {
            // Uncompress and move bundled Smartcam resources into the app files directory
            val transferredResources = unzipAndMoveSmartcamResources()
            if (transferredResources.isFailure) {
                return ImportMapTileResponse.Failure.AssetTransferFailed
            }

            val folder = getTilesFolder()
            val fileDoc = DocumentFile.fromSingleUri(context, file)
            // The destination name is constant, so every import writes to the same file inside the
            // osm folder.
            path = folder.absolutePath + File.separator + "osm-2020-02-10-v3.11_north-america_us.mbtiles"
            if (fileDoc != null) {
                fileDoc.copyTo(context, path, progressCallback)
            }
            // Stored only after copyTo returns without throwing, so observers of osmTilePath never
            // see a path for an unfinished copy.
            smartcamSettingStore.updateOsmTilePath(path)
            return ImportMapTileResponse.Success
        } catch (e: Exception) {
            Log.d(TAG, "importMapboxTiles: Failed to import Mapbox tiles: ${e.localizedMessage} ")
            // Removes the destination after any exception in the try, including one thrown by
            // updateOsmTilePath after a finished copy.
            if (path != null) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }

        }
        return ImportMapTileResponse.Failure.CopyFailed
    }

    /**
     * getTilesFolder creates the osm folder, so it always exists here. deleteRecursively removes
     * the folder itself, and the next getTilesFolder call recreates it. The stored path is cleared
     * only when deletion did not report failure.
     */
    override suspend fun deleteMapboxTiles(): Result<Unit> {
        try {
            val mapTilesFolder = getTilesFolder()
            if (mapTilesFolder.exists()) {
                val deleted = mapTilesFolder.deleteRecursively()
                if (!deleted) {
                    return Result.failure(IllegalStateException("Failed to delete Mapbox tiles"))
                }
            }
            smartcamSettingStore.updateOsmTilePath(null)
            return Result.success(Unit)
        } catch (e: Exception) {
            return Result.failure(e)

        }
    }


    /**
     * Database rows are written inside one transaction so a failure rolls them back. Copied files
     * are not covered by the transaction, so they are tracked separately and deleted in the catch
     * block.
     */
    override suspend fun importRegion(
        regionName: String,
        fileUris: List<Uri>,
        progressCallback: (Int, Int) -> Unit
    ): ImportTerrainResponse {
        // Assigned inside the transaction lambda before the throw, so the catch block can see
        // which files this attempt created.
        var filesNewlyImported: List<String>? = null
        try {
            val fileMap = transformTerrainFiles(fileUris)
            // The whole batch is rejected before any copy if even one URI has no readable name or
            // an unparseable DTED name.
            if (fileMap == null) {
                return ImportTerrainResponse.Failure.InvalidFileNames
            }

            appDatabase.withTransaction {
                val response = checkAndImportDtedFiles(fileMap, progressCallback)
                if (response is TerrainCopyResponse.Error) {
                    filesNewlyImported = response.importPaths
                    // checkAndImportDtedFiles reports errors instead of throwing, so this throw is
                    // what makes Room roll back the terrain rows it already inserted.
                    throw IllegalArgumentException("Failed to import DTED files")
                } else {
                    // Any response that is not Error is cast to Success. A failing cast throws and
                    // takes the same catch path.
                    response as TerrainCopyResponse.Success
                    filesNewlyImported = response.importPaths

                    // import group entity
                    val groupId = appDatabase.terrainGroupFileDao()
                        .insertTerrainGroup(
                            TerrainGroupEntity(
                                regionName = regionName,
                            )
                        )
                    // Create associations
                    response.terrainRecordIds.forEach { terrainId ->
                        appDatabase.terrainGroupFileDao().insertTerrainGroupFileCrossRef(
                            TerrainGroupFileCrossRef(regionId = groupId, terrainId = terrainId)
                        )
                    }
                }
            }
            return ImportTerrainResponse.Success

        } catch (e: Exception) {
            Log.d(TAG, "importRegion: failed to import region: ${e.localizedMessage}")
            // Only files copied during this attempt are removed. Tiles reused from existing
            // records stay on disk.
            filesNewlyImported?.let {
                it.forEach { path ->
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }

        return ImportTerrainResponse.Failure.CopyFailed
    }

    /**
     * Returns null at the first URI that has no DocumentFile or name, or whose name fails to
     * parse. An empty input list yields an empty map, which leads to a group with no files.
     */
    private fun transformTerrainFiles(files: List<Uri>): Map<DocumentFile, DtedFileInfo>? {
        val fileMap: MutableMap<DocumentFile, DtedFileInfo> = mutableMapOf()
        files.forEach { file ->
            val doc = DocumentFile.fromSingleUri(context, file)
            val name = doc?.name
            if (doc != null && name != null) {
                val parsed = DtedHelper.parseDtedFileName(name)
                if (parsed == null) {
                    return null
                } else {
                    fileMap[doc] = parsed
                }
            } else {
                return null
            }
        }
        return fileMap
    }

    /**
     * Reports progress before each file with a zero-based index. For three files the calls are
     * (0,3), (1,3) and (2,3), and (3,3) is never reported. Existing tiles matched by latitude and
     * longitude are reused by id instead of being copied again.
     */
    private suspend fun checkAndImportDtedFiles(
        fileMap: Map<DocumentFile, DtedFileInfo>,
        progressCallback: (Int, Int) -> Unit
    ): TerrainCopyResponse {
        val importedPaths: MutableList<String> = mutableListOf()
        val terrainFileRecordIds: MutableList<Long> = mutableListOf()
        try {
            fileMap.entries.forEachIndexed { index, entry ->
                progressCallback(index, fileMap.size)
                val (file, metadata) = entry
                // Only the first matching record is used when several share the same coordinates.
                val existingRecord = appDatabase.terrainGroupFileDao()
                    .getTerrainByLatLong(metadata.latitude, metadata.longitude).firstOrNull()
                if (existingRecord == null) {
                    val dest = getDtedLatitudeFile(metadata)
                    file.copyTo(context, dest.absolutePath)
                    // The path is recorded right after the copy and before the insert, so a failed
                    // insert still leaves the file listed for cleanup.
                    importedPaths.add(dest.absolutePath)
                    val recordId = appDatabase.terrainGroupFileDao()
                        .insertTerrainFile(
                            TerrainFileEntity(
                                filePath = dest.absolutePath,
                                fileLat = metadata.latitude,
                                fileLong = metadata.longitude
                            )
                        )
                    terrainFileRecordIds.add(recordId)
                } else {
                    terrainFileRecordIds.add(existingRecord.terrainId)
                }
            }
            return TerrainCopyResponse.Success(terrainFileRecordIds, importedPaths)
        } catch (e: Exception) {
            // Returns the paths copied so far instead of rethrowing, so the caller can delete
            // them.
            Log.d(TAG, "checkAndImportDtedFiles: failed to import file: ${e.localizedMessage}")
            return TerrainCopyResponse.Error(importedPaths)
        }
    }

    /**
     * Files to remove are only collected inside the transaction. They are deleted from disk after
     * it commits, so a rollback leaves every file in place.
     */
    override suspend fun deleteRegion(regionId: Long): Result<Unit> {
        val filesToDelete = mutableListOf<String>()
        try {
            appDatabase.withTransaction {
                val terrainGroup = appDatabase.terrainGroupFileDao().getTerrainGroupWithFiles(regionId)
                // Delete files of the group that are no longer associated with other groups
                terrainGroup.files.forEach { file ->
                    val groupCount = appDatabase.terrainGroupFileDao().countGroupsAssociatedToFile(file.terrainId)
                    // The count includes this group. For example, a tile linked to two regions
                    // gives 2 and is kept, while a tile linked only here gives 1 and is deleted.
                    if (groupCount <= 1) {
                        appDatabase.terrainGroupFileDao().deleteTerrainFile(terrainFile = file)
                        filesToDelete.add(file.filePath)
                    }

                }
                // Passed all constraints, delete the group
                appDatabase.terrainGroupFileDao().deleteTerrainGroup(terrainGroup.group)
            }
        } catch (e: Exception) {
            // Returns before touching any disk file, since the transaction did not complete.
            Log.d(TAG, "deleteRegion: failed to delete region: ${e.localizedMessage}")
            return Result.failure(e)
        }

        // Delete files
        filesToDelete.forEach { path ->
            try {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                // A failed file delete is logged and skipped, and the method still reports
                // success.
                Log.d(TAG, "deleteRegion: failed to delete file: ${e.localizedMessage}")
            }
        }


        return Result.success(Unit)
    }

    /**
     * Folder layout: smartcam/osm holds map tiles and smartcam/dted holds terrain. The result of
     * mkdirs is not checked.
     */
    private suspend fun getSmartcamResourceDir(): File {
        val smartcamFolder = File(context.filesDir, "smartcam")
        if (!smartcamFolder.exists()) {
            smartcamFolder.mkdirs()
        }
        return smartcamFolder
    }

    override suspend fun getDtedFolder(): File {
        val smartcamFolder = getSmartcamResourceDir()
        val dtedFolder = File(smartcamFolder, "dted")
        if (!dtedFolder.exists()) {
            dtedFolder.mkdirs()
        }
        return dtedFolder
    }


    private suspend fun getTilesFolder(): File {
        val smartcamFolder = getSmartcamResourceDir()
        val tilesFolder = File(smartcamFolder, "osm")
        if (!tilesFolder.exists()) {
            tilesFolder.mkdirs()
        }
        return tilesFolder
    }

    private suspend fun getDtedLongitudeFolder(longitude: String): File {
        val dtedFolder = getDtedFolder()
        val longitudeFolder = File(dtedFolder, longitude)
        if (!longitudeFolder.exists()) {
            longitudeFolder.mkdirs()
        }
        return longitudeFolder
    }

    /**
     * For longitude L and latitude T this resolves to smartcam/dted/L/T.dt2. The file itself is
     * not created here.
     */
    private suspend fun getDtedLatitudeFile(info: DtedFileInfo): File {
        val folder = getDtedLongitudeFolder(info.longitude)
        return File(folder, "${info.latitude}.dt2")
    }


    /**
     * Entries are written relative to filesDir in stream order, overwriting existing files with
     * the same relative path.
     */
    private suspend fun unzipAndMoveSmartcamResources(): Result<Unit> {
        try {
            val inputStream = context.assets.open("smartcam.zip")
            val targetDir = File(context.filesDir.absolutePath)
            inputStream.use { input ->
                ZipInputStream(BufferedInputStream(input)).use { zipIn ->
                    var entry = zipIn.nextEntry
                    while (entry != null) {
                        val file = File(targetDir, entry.name)
                        if (entry.isDirectory) {
                            file.mkdirs()
                        } else {
                            // Parent folders are created for each file entry, since a file entry
                            // can appear before its directory entry.
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { out ->
                                zipIn.copyTo(out)
                            }
                        }
                        // Closing each entry before calling nextEntry moves the stream past any
                        // unread data of the current entry.
                        zipIn.closeEntry()
                        entry = zipIn.nextEntry
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "unzipAndMoveSmartcamResources: failed to unzip resources: ${e.localizedMessage}")
            return Result.failure(e)
        }
        return Result.success(Unit)
    }

}
