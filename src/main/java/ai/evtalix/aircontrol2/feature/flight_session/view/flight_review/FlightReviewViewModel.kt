/*
 * ViewModel for the flight review screen that loads a session's flight logs, tracks the selected
 * record and per-record notes, holds the screen's checkbox, step and media state, and completes
 * the session. Notes live in an in-memory map keyed by flight id until completeSession turns them
 * into external or internal end data, depending on the current session's origin method. The media
 * directory preference key is rewritten each time user state emits, so getCachedOutputDirectory
 * and setOutputDirectory read and write under whichever account and profile was last seen, or
 * under the default key before the first emission.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.EndSessionData
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.FlightReviewState
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.UIFlightRecord
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.CheckboxType
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.FlightReviewStepOption
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.models.ButtonEvent
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.isExternalFlight
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import ai.evtalix.common.drone.DroneConnectionMonitor

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class FlightReviewViewModel @Inject constructor(
    private val logRepository: LogRepository,
    private val missionRepository: EvtalixMissionRepository,
    private val flightSessionRepository: FlightSessionRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val sharedPrefs: SharedPreferencesHelper,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val evtalixButtonService: EvtalixButtonService
) : ViewModel() {

    companion object {
        private const val TAG = "FlightReviewViewModel"
        /**
         * Serves both as the selected record id and as the note map key when the session is an
         * external flight.
         */
        val EXTERNAL_FLIGHT_ID = "external_flight"
    }

    var hasSentCompleteRequests = false
    val physicalButtonEvent: StateFlow<SingleEvent<ButtonEvent>?> =
        evtalixButtonService.physicalButtonEvent

    var outputDirectoryKey = "MEDIA_DIRECTORY"

    private val _flightRecords = MutableStateFlow<List<LogEntity>>(emptyList())
    val flightRecords: StateFlow<List<LogEntity>> = _flightRecords

    val currentFlightSession: StateFlow<CurrentFlightSession?> = flightSessionRepository.currentFlightSession

    private val _selectedFlightRecordId = MutableStateFlow<String?>(null)
    val selectedFlightRecordId: StateFlow<String?> = _selectedFlightRecordId

    private val _deviceCheckboxStatus = MutableStateFlow(false)
    val deviceCheckboxStatus: StateFlow<Boolean> = _deviceCheckboxStatus

    private val _stepOptionStatus = MutableStateFlow<FlightReviewStepOption?>(null)
    val stepOptionStatus: StateFlow<FlightReviewStepOption?> = _stepOptionStatus

    private val _cloudCheckboxStatus = MutableStateFlow(false)
    val cloudCheckboxStatus: StateFlow<Boolean> = _cloudCheckboxStatus

    private val _hasMedia = MutableStateFlow(false)
    val hasMedia: StateFlow<Boolean> = _hasMedia

    val setFlightNoteTextEvent = MutableLiveData<SingleEvent<String>>(null)

    /**
     * Written only by modifyNote and read by selectFlightRecord and completeSession, so notes
     * persist across record switches for the life of this ViewModel.
     */
    private val flightRecordToNoteMap = mutableMapOf<String, String>()

    private val _flightReviewState = MutableStateFlow<FlightReviewState?>(null)
    val flightReviewState: StateFlow<FlightReviewState?> = _flightReviewState

    val selectFolderEvent = MutableLiveData<SingleEvent<Unit>>()

    private val _outputDirectory = MutableStateFlow<Uri?>(null)
    val outputDirectory: StateFlow<Uri?> = _outputDirectory

    private val _completingSession = MutableStateFlow(false)
    val completingSession: StateFlow<Boolean> = _completingSession

    @OptIn(ExperimentalCoroutinesApi::class)
    val droneConnected = droneConnectionMonitor.droneTelemetryManager
        .transformLatest {
            // transformLatest cancels collection of the previous manager's droneConnected when a
            // new manager arrives, so the value tracks only the latest one. Eagerly starts at
            // construction, with false until the first emission.
            emitAll(it.droneConnected)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _sendCompleteRequest = MutableStateFlow(false)
    val sendCompleteRequest: StateFlow<Boolean> = _sendCompleteRequest

    init {
        // Scope the output directory key to the current account and profile
        viewModelScope.launch {
            evtalixAccountRepository.userState.collect {
                val profile = it.toAccountData()
                // For example, accountId 7 and profileId 3 give "MEDIA_DIRECTORY_7_3". If
                // toAccountData returns null, both parts interpolate as "null".
                outputDirectoryKey = "MEDIA_DIRECTORY_${profile?.accountId}_${profile?.profileId}"
            }
        }
    }

    fun getFlightLogsBySession(uuid: String) {
        viewModelScope.launch (Dispatchers.IO){
            val newFlightRecords = logRepository.getLogsBySession(uuid)

            // Selects the first record only when nothing is selected yet. Every other case,
            // including an empty result with no selection, falls through to the external check.
            // For an external session that check forces EXTERNAL_FLIGHT_ID even over an existing
            // selection. Otherwise the current selection is kept.
            if (_selectedFlightRecordId.value == null && newFlightRecords.isNotEmpty()) {
                _selectedFlightRecordId.value = newFlightRecords.first().id
            } else {
                //If this is an external flight, we want to select this.
                if (currentFlightSession.value?.originMethod?.isExternalFlight() == true) {
                    _selectedFlightRecordId.value = EXTERNAL_FLIGHT_ID
                }
            }
            // Assigned after the selection, so collectors can briefly see the new selected id
            // before the new list.
            _flightRecords.value = newFlightRecords
        }
    }

    fun selectFlightRecord(item: UIFlightRecord) {
        _selectedFlightRecordId.value = item.flightId
        // Posts an empty string when the record has no note yet, so the note field is cleared
        // rather than keeping the previous record's text.
        setFlightNoteTextEvent.postValue(SingleEvent(getFlightNote(item.flightId) ?: ""))
    }

    fun modifyNote(flightId: String, note: String) {
        flightRecordToNoteMap[flightId] = note
    }

    private fun getFlightNote(flightId: String): String? {
        return flightRecordToNoteMap[flightId]
    }

    fun setCheckboxStatus(checkboxType: CheckboxType, status: Boolean) {
        when (checkboxType) {
            CheckboxType.DEVICE -> {
                // The folder picker is requested only on an off-to-on change. Setting true while
                // already true does not prompt again, and turning it off only clears the flag.
                if (!deviceCheckboxStatus.value) {
                    // If the device checkbox is being turned on, show the select folder view
                    if(status) {
                        selectFolderEvent.postValue(SingleEvent(Unit))
                    }
                }
                _deviceCheckboxStatus.value = status
            }

            CheckboxType.CLOUD -> _cloudCheckboxStatus.value = status
        }
    }

    fun setHasMedia(value: Boolean) {
        _hasMedia.value = value
    }

    fun setStepStatus(step: FlightReviewStepOption) {
        _stepOptionStatus.value = step
    }

    fun setFlightReviewState(state: FlightReviewState?) {
        _flightReviewState.value = state
    }

    fun setOutputDirectory(path: Uri?) {
        _outputDirectory.value = path
        // Persisted under the current outputDirectoryKey. A null Uri is written as a null string
        // value.
        saveOutputDirectory(path)
    }

    suspend fun transitionMission(missionId: Int?, missionUUID: String?, state: MissionStateOptions?) {
        // The arguments are passed through unchanged, nullable ones included.
        missionRepository.transitionMissionState(missionId, missionUUID, state)
        //TODO Handle success or failure on this vs simply assuming it worked.
    }

    suspend fun completeSession(sessionUUID: String) {
        // The flag is raised before the repository call and cleared only after it returns, so
        // observers can show progress for the whole call.
        _completingSession.emit(true)
        flightSessionRepository.completeSession(
            sessionUUID,
            endSessionData = if(currentFlightSession.value?.originMethod?.isExternalFlight() == true) {
                EndSessionData.ExternalFlights(flightRecordToNoteMap[EXTERNAL_FLIGHT_ID] ?: "")
            } else {
                EndSessionData.InternalFlights(flightRecordToNoteMap)
            }
        )
        _completingSession.emit(false)
    }

    fun setSendCompleteRequest(value: Boolean) {
        _sendCompleteRequest.value = value
    }

    /**
     * Get the cached output directory for the current account and profile
     */
    fun getCachedOutputDirectory(): String? {
        // Looked up under the key as of this call, so the result depends on whether user state has
        // already emitted. Returns null when nothing is stored.
        val path = sharedPrefs.getString(
            outputDirectoryKey,
            null
        )
        return path
    }

    /**
     * Save the selected output directory for the current account and profile
     */
    private fun saveOutputDirectory(uri: Uri?) {
        sharedPrefs.putString(outputDirectoryKey, uri?.toString(),)
    }

    fun setSkippedMediaUpload(skipped: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Iterates the records list current at launch time. An empty list makes no repository
            // calls, and each record is updated one after another on the IO dispatcher.
            _flightRecords.value.forEach {
                logRepository.updateSkippedMediaStatus(it.id, skipped)
            }
        }
    }
}
