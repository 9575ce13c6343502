/*
 * Stores background directories through the DAO, reading each directory's display name from its
 * document tree with DocumentFile. It also moves a single directory URI, held in shared
 * preferences under AUTO_DISCOVERY_KEY, into that store once. Both migrateExistingDirectory and
 * addBackgroundDirectory resolve the name through getDirectoryForUri and check getDirectoryByUri
 * before inserting, so an already stored URI is not inserted again. The read and delete methods
 * log failures and fall back to empty results or no-ops, while add reports errors through Result.
 */
package ai.evtalix.aircontrol2.feature.background_directory.repository

import ai.evtalix.aircontrol2.feature.background_directory.model.AddBackgroundDirResult
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryDao
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryEntity
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class BackgroundDirectoryRepositoryImp(
    private val context: Context,
    private val backgroundDirectoryDao: BackgroundDirectoryDao,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
) : BackgroundDirectoryRepository {

    companion object {
        private const val TAG = "BackgroundUploadReposit"
    }

    /**
     * The preference is cleared only when the URI is already stored or after a successful insert.
     * If the name cannot be resolved, or an exception is caught, the preference is kept, so a
     * later call can retry the migration.
     */
    override suspend fun migrateExistingDirectory() {
        try {
            val uriString = sharedPreferencesHelper.getString("AUTO_DISCOVERY_KEY", null)
                ?: return
            
            if (backgroundDirectoryDao.getDirectoryByUri(uriString) != null) {
                sharedPreferencesHelper.putString("AUTO_DISCOVERY_KEY", null)
                return
            }
            
            val uri = Uri.parse(uriString)
            val directoryName = getDirectoryForUri(uri) ?: return
            
            val directory = BackgroundDirectoryEntity(
                uriString,
                directoryName,
                System.currentTimeMillis()
            )
            
            backgroundDirectoryDao.insertDirectory(directory)
            
            sharedPreferencesHelper.putString("AUTO_DISCOVERY_KEY", null)
        } catch (e: Exception) {
            Log.d(TAG, "migrateExistingDirectory: failed to migrate auto discovery dir: ${e.localizedMessage}")
        }
    }

    /**
     * Returns null for a null URI, for a URI that DocumentFile cannot wrap or that has no name,
     * and when the lookup throws. Callers treat null as an unusable directory.
     */
    private suspend fun getDirectoryForUri(uri: Uri?): String? {
        if (uri == null) return null
        
        return try {
            val documentFile = DocumentFile.fromTreeUri(context, uri)
            documentFile?.name
        } catch (e: Exception) {
            Log.d(TAG, "getDirectoryForUri: Failed to get directory name: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Only exceptions thrown while obtaining the flow are caught here. Errors the flow emits later
     * still reach the collector.
     */
    override fun getBackgroundDirectoriesFlow(): Flow<List<BackgroundDirectoryEntity>> {
        return try {
            backgroundDirectoryDao.listDirectoriesFlow()
        } catch (e: Exception) {
            Log.d(TAG, "getBackgroundDirectoriesFlow: Failed to get background directories flow: ${e.localizedMessage}")
            flowOf(emptyList())
        }
    }

    override suspend fun getBackgroundDirectories(): List<BackgroundDirectoryEntity> {
        return try {
            // Only this DAO query is moved to the IO dispatcher. The other methods call the DAO on
            // the caller's context.
            withContext(Dispatchers.IO) { backgroundDirectoryDao.listDirectories() }
        } catch (e: Exception) {
            Log.d(TAG, "getBackgroundDirectories: Failed to get background directories: ${e.localizedMessage}")
            emptyList()
        }
    }

    override suspend fun addBackgroundDirectory(uri: Uri): Result<AddBackgroundDirResult> {
        return try {
            // The name check runs before the permission is taken, so an unreadable tree fails
            // without persisting a grant.
            val directoryName = getDirectoryForUri(uri) ?: return Result.failure(IllegalArgumentException("Invalid directory name"))
            
            // The read and write grant is persisted even when the URI turns out to be stored
            // already. A SecurityException thrown here becomes Result.failure through the catch
            // below.
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            
            val uriString = uri.toString()
            val directoryEntity = BackgroundDirectoryEntity(
                uriString,
                directoryName,
                System.currentTimeMillis()
            )
            
            // A duplicate returns DirectoryAlreadyAdded without replacing the stored name or
            // timestamp.
            if (backgroundDirectoryDao.getDirectoryByUri(uriString) != null) {
                return Result.success(AddBackgroundDirResult.DirectoryAlreadyAdded)
            }
            
            backgroundDirectoryDao.insertDirectory(directoryEntity)
            Result.success(AddBackgroundDirResult.Success)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Failures are only logged, so the caller cannot tell whether a row was removed.
     */
    override suspend fun deleteBackgroundDirectory(uri: String) {
        try {
            backgroundDirectoryDao.deleteDirectory(uri)
        } catch (e: Exception) {
            Log.d(TAG, "deleteBackgroundDirectory: Failed to delete directory: ${e.localizedMessage}")
        }
    }
}
