/*
 * Defines the contract between log-upload UI and an uploader. Read-only flows expose the logs to
 * show, the current selection, discovery and upload progress, excluded and duplicate logs, and an
 * external timestamp. Methods change the selection, exclusions and duplicates, refresh discovery
 * and start uploads. Work that finishes later reports through callbacks rather than return values.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateCheckAction
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFile
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState
import android.net.Uri
import de.palm.composestateevents.StateEventWithContent
import kotlinx.coroutines.flow.StateFlow

interface ExternalAppUploadListener {
    /**
     * This holds a one-shot event that stays triggered until onConsumeEvent is called.
     */
    val event: StateFlow<StateEventWithContent<LogUploaderEvent>>
    val displayFlightLogs: StateFlow<List<FlightLog>>
    val selectedFiles: StateFlow<List<FlightLog>>
    val refreshingAutoDiscovery: StateFlow<Boolean>
    val uploadProgress: StateFlow<ExternalUploadState>
    val discoveryFileState: StateFlow<DiscoveryFileState>
    val excludedLogFiles: StateFlow<List<DiscoveryFile>>
    val duplicateLogs: StateFlow<List<DuplicateLogData>>
    val externalTimeStamp: StateFlow<Long?>

    suspend fun getFileNameForUri(uri: Uri): String?
    fun onConsumeEvent()
    fun onModifyDirectory()
    fun onSingleDirectoryAdded(uri: Uri)
    /**
     * The discovered URIs are delivered to onComplete rather than returned, so callers must act
     * inside the callback.
     */
    fun refreshFileDiscovery(onComplete: (List<Uri>) -> Unit)
    fun addSelectedFiles(files: List<Uri>)
    fun removeSelectedFile(uri: Uri)
    fun isNetworkAvailable(): Boolean
    /**
     * Unlike uploadLogsOnly, this reports a DuplicateCheckAction to its callback, so the caller
     * can decide what to do about duplicates.
     */
    fun checkAndUploadLogs(
        logs: List<FlightLog>,
        onComplete: (DuplicateCheckAction) -> Unit
    )

    /**
     * The callback receives nothing, so this offers no duplicate decision back to the caller.
     */
    fun uploadLogsOnly(
        logs: List<FlightLog>,
        onComplete: () -> Unit
    )

    fun resetLocalFiles()
    fun addLogExclusion(uri: Uri)
    fun removeAllDuplicateLogs()
    fun removeDuplicateLog(log: DuplicateLogData)
    fun setDuplicateLogs(logs: List<DuplicateLogData>)
    fun externalTimestamp(timestamp: Long)
}
