/*
 * Implements DroneDeploy log discovery by passing file lookup, upload, duplicate checks and folder
 * scanning straight to a shared base service, while keeping its single log folder in a DroneDeploy
 * data store. The folder saved through setLogDirectory is the one read back by
 * getBackgroundDirectories, so it must be set before a refresh has anything to scan.
 * refreshDiscoveryStates reads that folder and hands it to fetchDiscoveryFiles.
 */
package ai.evtalix.aircontrol2.services.log_discovery

import ai.evtalix.aircontrol2.feature.manual_flight.datastore.DroneDeployDataStore
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import ai.evtalix.aircontrol2.services.log_discovery.model.UploadLogResponse

import android.net.Uri

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull

class DroneDeployLogDiscoveryImp(private val baseLogDiscoveryService: BaseLogDiscoveryService, private val droneDeployDataStore: DroneDeployDataStore): DroneDeployLogDiscovery {
    override val discoveryFileState: StateFlow<DiscoveryFileState> = baseLogDiscoveryService.discoveryFileState
    /**
     * Emits the saved folder or null; the methods below read only its first value.
     */
    override val logDirectory: Flow<Uri?> = droneDeployDataStore.logDirectory

    override suspend fun getFileNameForUri(uri: Uri): String? {
        return baseLogDiscoveryService.getFileNameForUri(uri)
    }

    override suspend fun uploadExternalLogs(
        flightSessionId: String?,
        localFiles: List<FlightLog>,
        onProgressUpdate: (UploadLogResponse, Int, Int) -> Unit
    ) {
        baseLogDiscoveryService.uploadExternalLogs(flightSessionId, localFiles, onProgressUpdate)
    }

    override suspend fun checkDuplicates(flightLogs: List<FlightLog>): List<DuplicateLogData> {
        return baseLogDiscoveryService.checkDuplicates(flightLogs)
    }

    override fun fetchDiscoveryFiles(folderUris: List<Uri>): DiscoveryFileState {
        return baseLogDiscoveryService.fetchDiscoveryFiles(folderUris)
    }

    override suspend fun setLogDirectory(uri: Uri) {
        droneDeployDataStore.saveLogDirectory(uri)
    }

    override suspend fun getBackgroundDirectories(): List<Uri> {
        // Takes the first emitted value: a saved Uri gives a one-item list, while null or a flow
        // that ends without emitting gives an empty list.
        return logDirectory.firstOrNull()?.let { listOf(it) } ?: emptyList()
    }

    override suspend fun refreshDiscoveryStates(): List<Uri> {
        val folderUris = getBackgroundDirectories()
        // Refresh Flow
        fetchDiscoveryFiles(folderUris)
        // The DiscoveryFileState from the scan is not kept here; only the scanned folders go back
        // to the caller.
        return folderUris
    }
}
