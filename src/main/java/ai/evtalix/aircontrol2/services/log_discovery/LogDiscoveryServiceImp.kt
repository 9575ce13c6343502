/*
 * Implements DJI log discovery by passing file lookup, upload, duplicate checks and folder
 * scanning to a shared base service, and adding upload settings, imported-log queries and
 * background folders. Settings come from a settings data store, imported records from the Room log
 * table filtered by the signed-in account, and scan folders from a background-directory
 * repository. refreshDiscoveryStates chains these: it loads the stored folders, parses them to
 * Uris and hands them to fetchDiscoveryFiles.
 */
package ai.evtalix.aircontrol2.services.log_discovery

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import ai.evtalix.aircontrol2.services.log_discovery.model.UploadLogResponse

import android.net.Uri

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class LogDiscoveryServiceImp(
    private val baseLogDiscoveryService: BaseLogDiscoveryService,
    private val settingsDataStore: SettingsDataStore,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val backgroundDirectoryRepository: BackgroundDirectoryRepository
) : LogDiscoveryService {

    /**
     * Scope for fire-and-forget settings writes; the SupervisorJob keeps one failed write from
     * cancelling the scope, so later writes still launch, and Dispatchers.IO runs them off the
     * caller's thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // --- Base Implementations ---
    override val discoveryFileState = baseLogDiscoveryService.discoveryFileState

    override suspend fun getFileNameForUri(uri: Uri): String? = baseLogDiscoveryService.getFileNameForUri(uri)

    override suspend fun uploadExternalLogs(
        flightSessionId: String?,
        localFiles: List<FlightLog>,
        onProgressUpdate: (UploadLogResponse, Int, Int) -> Unit
    ) = baseLogDiscoveryService.uploadExternalLogs(flightSessionId, localFiles, onProgressUpdate)

    override suspend fun checkDuplicates(flightLogs: List<FlightLog>): List<DuplicateLogData> =
        baseLogDiscoveryService.checkDuplicates(flightLogs)

    override fun fetchDiscoveryFiles(folderUris: List<Uri>): DiscoveryFileState =
        baseLogDiscoveryService.fetchDiscoveryFiles(folderUris)

    // --- DJI Specific Implementations ---
    override val isEnterprise = settingsDataStore.isEnterprise
    override val backgroundUploadPermission = settingsDataStore.backgroundUploadPermission
    /**
     * Read through a getter on each access instead of being captured at construction like the two
     * properties above.
     */
    override val backgroundUploadFlow: Flow<Boolean>
        get() = settingsDataStore.backgroundLogUpload

    /**
     * Returns before the value is stored, so getBackgroundUploadSetting called straight after may
     * still see the old value.
     */
    override fun setBackgroundUploadSetting(value: Boolean) {
        coroutineScope.launch {
            settingsDataStore.setBackgroundLogUpload(value)
        }
    }

    override suspend fun getBackgroundUploadSetting(): Boolean {
        // Uses the first emitted value, and false when the flow ends without emitting.
        return settingsDataStore.backgroundLogUpload.firstOrNull() ?: false
    }

    override suspend fun getImportedLogRecords(): List<LogEntity> {
        // Throws IllegalStateException when no credentials are available, so callers must handle
        // the signed-out case; otherwise only logs with IMPORTED status for that account and
        // profile are returned.
        val accountInfo = evtalixAccountRepository.getMinimumCredentialsFromSource() ?: throw IllegalStateException("Account not found")
        return appDatabase.logDao().getLogsByImportStatus(ImportStatus.IMPORTED, accountInfo.accountId, accountInfo.profileId)
    }

    override suspend fun getBackgroundDirectories(): List<Uri> {
        val dirs = backgroundDirectoryRepository.getBackgroundDirectories()
        // Each stored string is parsed with Uri.parse, keeping the repository's order; an empty
        // repository gives an empty list.
        return dirs.map { Uri.parse(it.uri) }
    }

    override suspend fun refreshDiscoveryStates(): List<Uri> {
        val folderUris = getBackgroundDirectories()
        // Refresh Flow
        fetchDiscoveryFiles(folderUris)

        // Returns the folders that were scanned; the DiscoveryFileState result is not used here.
        return folderUris
    }
}
