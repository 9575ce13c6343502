/*
 * Turns the stored flight logs of the current profile and account into display rows and re-queries
 * them whenever the user state or the filter changes. At construction a single collector combines
 * the user state with the filter, asks the repository for a flow of logs ordered by the filter's
 * direction, and maps each emission into rows that replace the whole list. Calling updateFilter
 * writes to the filter flow, which restarts that pipeline. retrySync runs on the IO dispatcher and
 * needs both a network connection and an id token before it asks the upload manager to retry a
 * flight's failed events.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.SyncStatus
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplayLog
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplaySyncStatus
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightOrder
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.managers.OfflineUploadManager
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class LocalFlightLogViewModel @Inject constructor(
    private val application: Application,
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val offlineUploadManager: OfflineUploadManager,
    private val logRepository: LogRepository,
    private val scopedStorageService: ScopedStorageService,
    private val settingsDataStore: SettingsDataStore,
) : ViewModel(), LocalFlightLogListener {

    private val userState: StateFlow<ProfileState?> = evtalixAccountRepository.userState

    private val _logs = MutableStateFlow<List<DisplayLog>>(listOf())
    override val logs: StateFlow<List<DisplayLog>> = _logs

    private val _localFlightLogFilter = MutableStateFlow(FlightFilter())
    override val localFlightLogFilter: StateFlow<FlightFilter> = _localFlightLogFilter

    /**
     * Shared lazily, so until the settings store emits, this holds the unit system of the device's
     * default locale.
     */
    override val unitSystem: StateFlow<UnitSystem> = settingsDataStore.unitSettings
        .map { it.system }
        .stateIn(viewModelScope, SharingStarted.Lazily, Locale.getDefault().unitSystem)

    init {
        observerQueryWithFilter()
    }

    private fun observerQueryWithFilter() {
        viewModelScope.launch {
            // Each change to either input produces a new repository flow; a null user state passes
            // null profile and account ids.
            combine(userState, localFlightLogFilter) { userState, filter ->
                val asc = filter.orderDirection == FlightOrder.Ascending
                logRepository.getLogs(userState?.profile?.id, userState?.account?.id, asc)
            }
                .transformLatest {
                    // Distance is tagged as feet and maximum altitude as meters, and captures is
                    // the sum of photo and video counts. The authenticated flag is read once per
                    // emission, so a change in authentication alone does not refresh the rows.
                    emitAll(it.map { logs ->
                        logs.map { log ->
                            DisplayLog(
                                logId = log.id,
                                startDate = log.startDate,
                                drone = log.droneName,
                                distance = Measurement(MeasurementUnit.Distance.ShortDistance.Feet, log.distance),
                                duration = log.duration,
                                maxAlt = Measurement(MeasurementUnit.Distance.ShortDistance.Meters, log.maxAltitude.toDouble()),
                                captures = log.photoCaptures + log.videoCaptures,
                                syncStatus = when (log.syncStatus) {
                                    SyncStatus.QUEUED -> DisplaySyncStatus.QUEUED
                                    SyncStatus.SYNCING -> DisplaySyncStatus.SYNCING
                                    // With no sync in progress, the status comes from import
                                    // state. For example, a log with no external log, 3 photos, 2
                                    // videos and 4 uploaded media items that has not skipped media
                                    // upload is NOT_SYNCED. If it has skipped media upload and its
                                    // import status is IMPORTED, it is SYNCED.
                                    SyncStatus.NONE -> when {
                                        // if we should have an external log
                                        log.externalLogUri != null -> {
                                            // When an external log is present, only that log's
                                            // import status decides the result; media counts and
                                            // the flight's own import status are ignored.
                                            when (log.externalLogImportStatus) {
                                                ImportStatus.IMPORTED -> DisplaySyncStatus.SYNCED
                                                else -> DisplaySyncStatus.NOT_SYNCED
                                            }
                                        }
                                        // or if there is no external log and not all uploaded media has finished
                                        // then it hasn't been sync'd yet
                                        (log.uploadedMediaCount != log.photoCaptures + log.videoCaptures && !log.skippedMediaUpload) ||
                                                log.importStatus != ImportStatus.IMPORTED -> {
                                            DisplaySyncStatus.NOT_SYNCED
                                        }
                                        else -> DisplaySyncStatus.SYNCED
                                    }
                                },
                                authenticated = evtalixAccountRepository.authenticated.value,
                                externalFileName = log.externalLogUri?.let { scopedStorageService.getFileName(it) }
                            )
                        }
                    })
                }
                .collect {
                    // Each emission replaces the entire list rather than merging into it.
                    _logs.value = it
                }
        }
    }

    override fun retrySync(logId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // When offline, the user gets a toast and no retry is attempted.
            if (!networkConnection.connectionStatus.value) {
                application.createToast(application.getString(R.string.log_sync_internet_required))
                return@launch
            }

            // Without an id token nothing happens and no toast is shown.
            userState.value?.tokens?.id_token?.let {
                // A false result from the upload manager is reported as a resync failure.
                if (!offlineUploadManager.retryFailedEventsByFlight(logId, it)) {
                    application.createToast(application.getString(R.string.log_resync_failed))
                }
            }
        }
    }

    override fun updateFilter(filter: FlightFilter) {
        // MutableStateFlow ignores a value equal to the current one, so setting an equal filter
        // does not trigger a new query.
        _localFlightLogFilter.value = filter
    }

    companion object {
        private const val TAG = "LocalFlightLogViewModel"
    }
}
