/*
 * Imports log files from user-chosen background directories and keeps a periodic WorkManager job
 * scheduled to repeat that import. On construction it watches the background upload setting, and
 * it enqueues the job through createAutoImporter when that setting turns from off to on and no
 * work is yet recorded under the unique name. handleImport checks the setting, the directories and
 * the discovery status, drops files already imported, and asks the discovery service to classify
 * duplicates. It then uploads only the Unique ones and returns the URIs reported as uploaded.
 * Enqueuing and the work lookup share AUTO_IMPORT_WORKER_TAG as the unique work name.
 */
package ai.evtalix.aircontrol2.services.auto_import

import ai.evtalix.aircontrol2.feature.log_auto_sync.AutoImportWorkRequest
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileStatus

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.asFlow
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Auto import service is responsible for searching
 * for and uploading log files that should be auto imported.
 */
class AutoImportService @Inject constructor(
    private val context: Context,
    private val logDiscoveryService: LogDiscoveryService,
    private val workManager: WorkManager,
) : IAutoImportService {

    /**
     * Stays null until the first setting emission, then holds the last seen value, so that only
     * changes between emissions trigger work.
     */
    private var previousBackgroundSetting: Boolean? = null
    /**
     * Runs the setting collection on the IO dispatcher, and the SupervisorJob keeps one failed
     * child from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Determine if the auto uploader is currently running
     */
    private val isUploaderRunning: Flow<Boolean> = workManager
        .getWorkInfosForUniqueWorkLiveData(AUTO_IMPORT_WORKER_TAG)
        .asFlow()
        .map { result ->
            result?.isNotEmpty() ?: false
        }

    init {
        // Observe changes to background upload setting
        coroutineScope.launch {
            // The first emission only records a baseline, so a setting already on at startup
            // enqueues nothing here. For emissions true, false, true, only the third can enqueue.
            logDiscoveryService.backgroundUploadFlow.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(settingValue: Boolean) {
                    // Nothing to do
                    if (previousBackgroundSetting == null) {
                        previousBackgroundSetting = settingValue
                        return
                    }

                    val wasBackgroundAutoImport = previousBackgroundSetting!!
                    val wasDisabled = !wasBackgroundAutoImport
                    val nowEnabled = settingValue

                    // Enable periodic work request if turned on
                    if (wasDisabled && nowEnabled && isUploaderRunning.firstOrNull() != true) {
                        // Reached only on a false to true change when the work-info flow's first
                        // value is not true, meaning no work info exists under the tag.
                        // createAutoImporter may still return early without permission.
                        createAutoImporter(context)
                    }

                    // Updated after the check, so the next emission is compared with this one.
                    previousBackgroundSetting = settingValue
                }
            })
        }

    }


    /**
     * Handle background imports
     */
    override suspend fun handleImport(): List<Uri> {
        // Auto importing is disabled
        if (!logDiscoveryService.getBackgroundUploadSetting()) {
            // Callers get an exception rather than an empty list when the setting is off, and
            // likewise for the empty-directory and failed-discovery checks below.
            throw IllegalArgumentException("Background auto upload setting disabled")
        }

        // Fetch files from background directories
        val searchDirectories = logDiscoveryService.getBackgroundDirectories()
        if (searchDirectories.isEmpty()) {
            throw IllegalArgumentException("Auto discovery directories are empty")
        }

        val discoveredFilesData = logDiscoveryService.fetchDiscoveryFiles(searchDirectories)
        // Any status other than NONE counts as a failure.
        if (discoveredFilesData.status != DiscoveryFileStatus.NONE) {
            throw IllegalStateException("Fetching auto discovery files failed")
        }

        val alreadyImportedLogs = try {
            logDiscoveryService.getImportedLogRecords()
        } catch (exception: Exception) {
            // Any error while reading the imported records surfaces as IllegalStateException.
            throw IllegalStateException("Unable to get imported logs")
        }

        // Upload filtering already imported logs
        val filesToUpload = discoveredFilesData.data
            .filter { discoveredFile ->
                // Filter logs that have not already been imported
                alreadyImportedLogs.none { importedLog ->
                    val uri =
                        try {
                            // A record whose URI fails to parse becomes null and then matches no
                            // discovered file, so the filter carries on instead of aborting. Each
                            // record is reparsed for every discovered file.
                            Uri.parse(importedLog.externalLogUri)
                        } catch (exception: Exception) {
                            null
                        }
                    uri == discoveredFile.uri
                }
            }

        // Map files to logs and create Flight logs
        val logs = filesToUpload
            .map { file ->
                FlightLog(
                    uri = file.uri,
                    fileName = file.name,
                    autoDiscovered = true,
                    fileTimestamp = file.timestamp,
                    null,
                )
            }

        // Filter duplicates
        val duplicateCheckLogs = logDiscoveryService.checkDuplicates(logs)
        // Only entries classified as Unique go on to upload, and every other DuplicateLogType is
        // dropped without a log line.
        val uniqueLogs = duplicateCheckLogs.filter { duplicateCheckLog ->
            duplicateCheckLog.type == DuplicateLogType.Unique
        }

        // Upload unique logs
        Log.d(TAG, "handleImport: Found ${uniqueLogs.size} unique log(s) to upload")
        // Filled by the progress callback with successful uploads only.
        val importedUris = mutableListOf<Uri>()
        logDiscoveryService.uploadExternalLogs(
            flightSessionId = null,
            flightLogs = uniqueLogs.map { it.log },
            onProgressUpdate = { result, _, _ ->
                if (result.success) {
                    importedUris.add(result.uri)
                } else {
                    Log.d(TAG, "handleImport: Failed to upload log: ${result.uri}")
                }
            },
        )

        // Failed uploads are only logged, so this list can be shorter than uniqueLogs, and it is
        // empty when nothing new was found.
        return importedUris
    }

    /**
     * Enqueue auto import worker if permission was given
     */
    override fun createAutoImporter(context: Context) {
        // Return if no permission was given
        if (!logDiscoveryService.backgroundUploadPermission) {
            // Without permission nothing is enqueued and no error is raised.
            return
        }

        // Fifteen minutes is the shortest interval WorkManager allows for periodic work. With the
        // KEEP policy below, an existing job under the same name stays in place and this request
        // is discarded.
        val periodicImportRequest = PeriodicWorkRequestBuilder<AutoImportWorkRequest>(
            repeatInterval = INTERVAL,
            repeatIntervalTimeUnit = TimeUnit.MINUTES,
        )
            .build()

        // Enqueue periodic log import request which will keep request if active
        // with valid permission
        workManager.enqueueUniquePeriodicWork(
            AUTO_IMPORT_WORKER_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicImportRequest,
        )
    }

    /**
     * AUTO_IMPORT_WORKER_TAG is both the unique work name used when enqueuing and the key that
     * isUploaderRunning queries, so changing one side breaks the running check.
     */
    companion object {
        private const val TAG = "AutoImportService"
        const val INTERVAL = 15L
        const val AUTO_IMPORT_WORKER_TAG = "AutoImportPeriodRequest"
    }
}
