package ai.evtalix.aircontrol2.services.log_discovery.base

import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import ai.evtalix.aircontrol2.services.log_discovery.model.UploadLogResponse
import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for log discovery service
 *
 * Provides methods to fetch discovery files and upload logs
 *
 */
interface BaseLogDiscoveryService {
    /**
     * StateFlow always holds a current value, so a new collector gets the latest state at once and
     * repeated equal states are not re-emitted. fetchDiscoveryFiles returns its result directly.
     */
    val discoveryFileState: StateFlow<DiscoveryFileState>

    /**
     * Fetches discovery files from provided folder URIs
     */
    fun fetchDiscoveryFiles(folderUris: List<Uri>): DiscoveryFileState

    /**
     * Uploads external logs
     */
    suspend fun uploadExternalLogs(
        flightSessionId: String?,
        flightLogs: List<FlightLog>,
        onProgressUpdate: (UploadLogResponse, Int, Int) -> Unit
    )

    /**
     * Check for duplicate logs
     */
    suspend fun checkDuplicates(
        flightLogs: List<FlightLog>
    ): List<DuplicateLogData>

    suspend fun getFileNameForUri(uri: Uri): String?
}
