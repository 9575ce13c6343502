/*
 * Supplies fixed preview data for the log uploader screens through the ExternalAppUploadListener
 * interface, with no discovery, upload or duplicate-check logic behind it. Each StateFlow is built
 * once with a constant value, and no member writes to any of them, so the screens see the same
 * state for the object's whole life. Every command method returns without side effects, and none
 * of the callbacks passed in is ever called.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateCheckAction
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFile
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileState

import android.net.Uri

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewExternalAppUploadListener : ExternalAppUploadListener {

    /**
     * This is the only property exposed as MutableStateFlow. It starts as consumed(), so no
     * one-off event is pending, and onConsumeEvent below leaves it unchanged.
     */
    override val event: MutableStateFlow<StateEventWithContent<LogUploaderEvent>> =
        MutableStateFlow(consumed())

    /**
     * A constant false means no auto-discovery refresh is ever shown as in progress.
     */
    override val refreshingAutoDiscovery: StateFlow<Boolean> =
        MutableStateFlow(false)

    override val uploadProgress: StateFlow<ExternalUploadState> =
        MutableStateFlow(ExternalUploadState.Idle)

    /**
     * Six entries alternate between two file names, so each name appears three times. All use
     * Uri.EMPTY, the autoDiscovered flag true (the third positional argument) and a fileTimestamp
     * of 10000L.
     */
    override val displayFlightLogs: StateFlow<List<FlightLog>> =
        MutableStateFlow(
            listOf(
                FlightLog(
                    Uri.EMPTY,
                    "DJIFlightRecord_2020-09-28_[18-54-59].txt",
                    true,
                    10000L, "Test"
                ),
                FlightLog(
                    Uri.EMPTY,
                    "DJIFlightRecord_2020-09-28_[18-55-33].txt",
                    true,
                    10000L, "Test"
                ),
                FlightLog(
                    Uri.EMPTY,
                    "DJIFlightRecord_2020-09-28_[18-54-59].txt",
                    true,
                    10000L, "Test"
                ),
                FlightLog(
                    Uri.EMPTY,
                    "DJIFlightRecord_2020-09-28_[18-55-33].txt",
                    true,
                    10000L, "Test"
                ),
                FlightLog(
                    Uri.EMPTY,
                    "DJIFlightRecord_2020-09-28_[18-54-59].txt",
                    true,
                    10000L, "Test"
                ),
                FlightLog(
                    Uri.EMPTY,
                    "DJIFlightRecord_2020-09-28_[18-55-33].txt",
                    true,
                    10000L, "Test"
                )
            )
        )

    /**
     * No files are ever selected, because addSelectedFiles and removeSelectedFile below do
     * nothing.
     */
    override val selectedFiles: StateFlow<List<FlightLog>> =
        MutableStateFlow(emptyList())

    override val discoveryFileState: StateFlow<DiscoveryFileState> =
        MutableStateFlow(DiscoveryFileState())

    /**
     * A null value means no external timestamp has been set, and externalTimestamp below never
     * changes it.
     */
    override val externalTimeStamp: StateFlow<Long?> = MutableStateFlow(null)

    /**
     * Three entries cover both DuplicateLogType cases: two DuplicateCurrentUser and one
     * DuplicateOtherUser. The setters and removers below leave the list at three entries.
     */
    override val duplicateLogs: StateFlow<List<DuplicateLogData>> = MutableStateFlow(
        listOf(
            DuplicateLogData(
                log = FlightLog(
                    uri = Uri.EMPTY,
                    fileName = "DJIFlightRecord_2020-09-28_[18-54-59].txt",
                    autoDiscovered = true, fileTimestamp = 10000L
                ),
                type = DuplicateLogType.DuplicateCurrentUser(currentUserName = "John Smith")
            ),
            DuplicateLogData(
                log = FlightLog(
                    uri = Uri.EMPTY,
                    fileName = "DJIFlightRecord_2020-09-29_[13-33-21].txt",
                    autoDiscovered = true,
                    fileTimestamp = 10000L
                ),
                type = DuplicateLogType.DuplicateOtherUser(otherUserName = "John Smith")
            ),
            DuplicateLogData(
                log = FlightLog(
                    uri = Uri.EMPTY,
                    fileName = "DJIFlightRecord_2020-09-30_[09-12-45].txt",
                    autoDiscovered = true,
                    fileTimestamp = 10000L
                ),
                type = DuplicateLogType.DuplicateCurrentUser(currentUserName = "Billy Tester")
            )
        )
    )

    override val excludedLogFiles: StateFlow<List<DiscoveryFile>> = MutableStateFlow(emptyList())

    /**
     * onComplete is never invoked, so a caller waiting for discovered URIs receives nothing.
     */
    override fun refreshFileDiscovery(onComplete: (List<Uri>) -> Unit) {}

    override fun externalTimestamp(timestamp: Long) {}

    override fun onSingleDirectoryAdded(uri: Uri) {}

    override fun onModifyDirectory() {}

    override fun onConsumeEvent() {}

    /**
     * Callers always see the network as available.
     */
    override fun isNetworkAvailable(): Boolean = true

    /**
     * Returns null for every uri, without suspending.
     */
    override suspend fun getFileNameForUri(uri: Uri): String? {
        return null
    }

    /**
     * onComplete is never called, and uploadProgress stays Idle.
     */
    override fun uploadLogsOnly(logs: List<FlightLog>, onComplete: () -> Unit) {}

    override fun addSelectedFiles(files: List<Uri>) {}

    override fun removeSelectedFile(uri: Uri) {}

    override fun setDuplicateLogs(logs: List<DuplicateLogData>) {}

    override fun removeDuplicateLog(log: DuplicateLogData) {}

    override fun removeAllDuplicateLogs() {}

    override fun addLogExclusion(uri: Uri) {}

    override fun resetLocalFiles() {}

    /**
     * onComplete is never invoked, so no DuplicateCheckAction reaches the caller.
     */
    override fun checkAndUploadLogs(
        logs: List<FlightLog>,
        onComplete: (action: DuplicateCheckAction) -> Unit
    ) {
    }
}
