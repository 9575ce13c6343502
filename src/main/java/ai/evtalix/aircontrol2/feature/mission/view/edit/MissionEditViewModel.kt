/*
 * Holds the state of a mission edit screen: it loads an existing mission or builds a blank one,
 * applies user edits, and turns the result into a request that either creates or updates the
 * mission. All edit state lives in one MutableStateFlow of MissionEditModel. Edits, save outcomes
 * and event consumption each replace that model with a copy, and the status options, chosen status
 * and other derived flows recompute from it and from the account and repository flows. getMission
 * has to run first, because edits made while the model is still null are dropped. Saving combines
 * the model with the selected location, the repository's editable polygon and the mission loaded
 * at start, then reports the outcome as a triggered one-shot event inside the model that the UI
 * later marks consumed.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionParticipantEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toMissionEditModel
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionAddress
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionAirspaceEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditModel
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygonFlags
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.feature.mission.model.asUserStatusList
import ai.evtalix.aircontrol2.feature.mission.model.getPoints
import ai.evtalix.aircontrol2.feature.mission.model.sortStatues
import ai.evtalix.aircontrol2.feature.mission.model.toEvtalixMissionParticipantDto
import ai.evtalix.aircontrol2.feature.mission.model.toLoc
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.models.Point
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionError
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponse
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResult
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.MapUtils
import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonCreateType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonEditType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode
import ai.evtalix.aircontrol2.util.map_polygon.model.getPoints
import ai.evtalix.aircontrol2.util.map_polygon.model.toMissionArea
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Implements MissionEditListener, so every override here is what the edit screen calls or
 * observes; map, polygon and location state is read from and sent to the shared repositories
 * rather than stored here.
 */
class MissionEditViewModel @Inject constructor(
    private val application: Application,
    private val missionRepository: EvtalixMissionRepository,
    networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
) : ViewModel(), MissionEditListener {
    /**
     * Mission fetched by getMission, or null for a new mission; during save its id chooses edit or
     * create, and its address and area are resent unchanged when the user did not alter them.
     */
    private var initialMission: EvtalixMission? = null

    /**
     * Stays null until getMission assigns a model, and stays null if the fetch or the default
     * build returns null.
     */
    private val _missionEditModel: MutableStateFlow<MissionEditModel?> = MutableStateFlow(null)
    override val missionEditModel: StateFlow<MissionEditModel?> = _missionEditModel.asStateFlow()

    override val isOnline: StateFlow<Boolean> = networkConnection.connectionStatus

    /**
     * A polygon counts as existing only in Edit or View mode; no polygon, or one still being drawn
     * in Create mode, reports exists = false.
     */
    override val missionPolygonFlags = missionRepository.editableMissionPolygon.map { polygon ->
        when (polygon) {
            null -> MissionPolygonFlags(exists = false)
            is PolygonMode.Create -> MissionPolygonFlags(exists = false)
            is PolygonMode.Edit,
            is PolygonMode.View,
            -> MissionPolygonFlags(exists = true)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MissionPolygonFlags(),
    )

    /**
     * Filled by the nested launch in getMission, falling back to an empty list when the fetch
     * fails.
     */
    private val _tagGroups: MutableStateFlow<List<TagGroup>> = MutableStateFlow(emptyList())
    override val tagGroups: StateFlow<List<TagGroup>> = _tagGroups.asStateFlow()

    /**
     * Set true when a save starts and back to false only by sendErrorEvent or
     * sendSaveSuccessEvent, so every exit path of saveMission goes through one of them.
     */
    private val _isSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isSaving: StateFlow<Boolean> = _isSaving

    override val selectedMissionAreaControl: StateFlow<MissionLocationControl> = missionRepository.selectedMissionControl
    /**
     * Shared LiveData from the repository; updatePinLocation posts the loaded mission here.
     */
    val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>> = missionRepository.selectMissionEvent

    private val _missionParticipantSearchResults: MutableStateFlow<List<EvtalixMissionParticipant>> = MutableStateFlow(emptyList())
    override val missionParticipantSearchResults: StateFlow<List<EvtalixMissionParticipant>> = _missionParticipantSearchResults

    /**
     * Null when there is no signed-in user or profile; used to decide which statuses this user may
     * pick.
     */
    override val profileId: StateFlow<Int?> = evtalixAccountRepository.userState.map {
        it?.profile?.id
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Shared eagerly so saveMission can read .value at any time; a null location makes the save
     * fail with FAILED.
     */
    override val selectedLocation: StateFlow<Loc?> = evtalixAirspaceRepository.location.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    /**
     * create is true only when mission_create is exactly true; each of the other three falls back
     * to NONE if the user, profile, role or permission is missing.
     */
    override val missionPermissions: StateFlow<MissionPermissions> = evtalixAccountRepository.userState.map { userState ->
        val permissions = userState?.profile?.role?.permissions
        MissionPermissions(
            create = permissions?.mission_create == true,
            edit = permissions?.mission_update ?: EvtalixPermissionRoleType.NONE,
            view = permissions?.mission_view ?: EvtalixPermissionRoleType.NONE,
            approval = permissions?.mission_approval_update ?: EvtalixPermissionRoleType.NONE,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MissionPermissions(
            create = false,
            edit = EvtalixPermissionRoleType.NONE,
            view = EvtalixPermissionRoleType.NONE,
            approval = EvtalixPermissionRoleType.NONE,
        ),
    )

    /**
     * Filters all statuses through asUserStatusList using approval rights, the creator, the
     * current user and the participants, then sorts the result; with no model loaded, creator and
     * selection are null and participants are empty.
     */
    override val missionStatusOptions = combine(
        missionEditModel,
        missionPermissions,
        profileId,
    ) { missionEditModel, permissions, profileId ->
        asUserStatusList(
            options = EvtalixMissionStatus.values(),
            approval = permissions.approval,
            createdBy = missionEditModel?.createdBy,
            userId = profileId,
            participants = missionEditModel?.missionParticipants ?: emptyList(),
            selectedState = missionEditModel?.selectedStatus?.let { EvtalixMissionStatus.valueOf(it.name) },
        ).sortStatues()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * Falls back in order: explicit selection, then the first allowed option, then Requested; for
     * example, with no selection and an empty option list this yields Requested, which is also the
     * status sent on save.
     */
    override val missionStatus = combine(missionEditModel, missionStatusOptions) { editModel, options ->
        editModel?.selectedStatus ?: options.firstOrNull() ?: EvtalixMissionStatus.Requested
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = EvtalixMissionStatus.Requested,
    )

    /**
     * Null while no model is loaded; the init collector skips null queries.
     */
    private val searchQuery: Flow<String?> = missionEditModel.map { it?.missionParticipantSearchQuery }

    /**
     * Holds the latest operator search so that a newer query cancels the one still running.
     */
    private var searchJob: Job? = null

    init {
        // Debounce means only a query left unchanged for SEARCH_DEBOUNCE ms triggers a search, and
        // distinctUntilChanged then drops a settled query equal to the previous one.
        viewModelScope.launch(Dispatchers.IO) {
            searchQuery
                .debounce(SEARCH_DEBOUNCE)
                .distinctUntilChanged()
                .collect { query -> query?.let { searchOperators(it) } }
        }
    }

    override fun getMission(id: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // An already loaded model is kept as it is
            if (missionEditModel.value != null) return@launch

            // A null id means a new mission: the default model comes from the signed-in profile
            // and is null when no profile exists.
            val editModel = if (id == null) {
                initialMission = null
                getDefaultModel()
            } else {
                // The fetched mission may be null; the model then stays null and a later
                // getMission call tries again.
                val mission = missionRepository.getPaginatedMission(id)
                initialMission = mission
                // Posts the loaded mission so the map can place its pin.
                updatePinLocation(mission)
                mission?.toMissionEditModel()
            }

            // Each load resets the location control to the mission address.
            missionRepository.missionLocationControlEvent(MissionLocationControlEvent.MissionAddress)

            // Runs in its own coroutine so the model assignment below does not wait for the tag
            // request; the flag tells the repository whether this is a new mission.
            viewModelScope.launch(Dispatchers.IO) {
                val editModeResult = missionRepository.fetchMissionTagGroups(id == null)
                _tagGroups.emit(editModeResult.getOrNull() ?: emptyList())
            }

            _missionEditModel.value = editModel
        }
    }

    /**
     * Returns null without a signed-in profile; otherwise the user becomes the only participant as
     * pilot in command and the creator, and the mission starts now for 60 * 1000 * 30 = 1,800,000
     * ms, i.e. 30 minutes.
     */
    private fun getDefaultModel(): MissionEditModel? {
        val accountUser = evtalixAccountRepository.userState.value?.profile ?: return null
        val participants = listOf(
            EvtalixMissionParticipant(
                user_id = accountUser.id,
                firstname = accountUser.firstname,
                lastname = accountUser.lastname,
                role = EvtalixMissionRole.PilotInCommand,
            ),
        )

        return MissionEditModel(
            id = null,
            title = "",
            note = "",
            selectedStatus = null,
            startDate = System.currentTimeMillis(),
            duration = 60 * 1000 * 30L,
            allDayDuration = false,
            missionParticipants = participants,
            missionParticipantSearchQuery = "",
            operatorRole = EvtalixMissionRole.VisualObserver,
            tags = emptyList(),
            createdBy = accountUser.id,
        )
    }

    /**
     * update may rerun the lambda if the value changed concurrently, so the mapping builds new
     * copies only; the early return inside the inline lambda leaves a null model untouched.
     */
    override fun editEvent(missionEditEvent: MissionEditEvent) {
        _missionEditModel.update { currentModel ->
        val originalModel = currentModel ?: return
        val missionEditModel = when (missionEditEvent) {
            is MissionEditEvent.AllDayChanged -> originalModel.copy(allDayDuration = missionEditEvent.allDay)
            is MissionEditEvent.DurationChanged -> originalModel.copy(duration = missionEditEvent.duration)
            is MissionEditEvent.NoteChanged -> originalModel.copy(note = missionEditEvent.note)
            is MissionEditEvent.OperatorRoleChanged -> originalModel.copy(operatorRole = missionEditEvent.role)
            is MissionEditEvent.ParticipantAdded -> {
                // Appends to a fresh copy of the list; a participant whose user_id is already
                // present is added a second time.
                originalModel.copy(
                    missionParticipants = originalModel.missionParticipants.toMutableList().also { list ->
                        list.add(missionEditEvent.participant)
                    },
                )
            }
            is MissionEditEvent.RemoveParticipant -> {
                // Removes every participant carrying that user_id, not only the first.
                originalModel.copy(
                    missionParticipants = originalModel.missionParticipants.toMutableList().also { list ->
                        list.removeIf { it.user_id == missionEditEvent.profileId }
                    },
                )
            }
            is MissionEditEvent.ParticipantSearchQueryChanged -> originalModel.copy(missionParticipantSearchQuery = missionEditEvent.query)
            is MissionEditEvent.StartDateChanged -> originalModel.copy(startDate = missionEditEvent.startDate)
            is MissionEditEvent.StatusChanged -> originalModel.copy(selectedStatus = missionEditEvent.status)
            is MissionEditEvent.TagAdded -> {
                // Appends all given tags; tags already present are kept twice.
                originalModel.copy(
                    tags = originalModel.tags.toMutableList().also { tags ->
                        tags.addAll(missionEditEvent.tags)
                    },
                )
            }
            is MissionEditEvent.TagRemoved -> {
                // remove drops only the first tag equal to the given one.
                originalModel.copy(
                    tags = originalModel.tags.toMutableList().also { tags ->
                        tags.remove(missionEditEvent.tag)
                    },
                )
            }
            is MissionEditEvent.TitleChanged -> originalModel.copy(title = missionEditEvent.title)
        }

        missionEditModel
        }
    }

    /**
     * With no user or no account the search does nothing, leaving the previous results in place.
     */
    private fun searchOperators(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val userData = evtalixAccountRepository.userState.value ?: return@launch
            val account = userData.account ?: return@launch
            val searchResults = missionRepository.getUserOperator(
                account = account.id,
                query = query,
            )
            // The new results replace the whole previous list.
            _missionParticipantSearchResults.emit(searchResults)
        }
    }

    override fun updateEditMode(editing: Boolean) {
        missionRepository.setEditMode(editing)
    }

    /**
     * Checks run in order (account, title, location, polygon), and the first failure sends its
     * error and ends the save.
     */
    override fun saveMission() {
        viewModelScope.launch(Dispatchers.IO) {
            _isSaving.emit(true)

            val missionModel = missionEditModel.value
            val accountData = evtalixAccountRepository.userState.value?.toAccountData()

            if (accountData == null) {
                sendErrorEvent(SaveMissionError.FAILED)
                return@launch
            }

            // isNullOrBlank is also true for a null model, so saving before any model exists
            // reports TITLE_REQUIRED.
            if (missionModel?.title.isNullOrBlank()) {
                sendErrorEvent(SaveMissionError.TITLE_REQUIRED)
                return@launch
            }

            val selectedLocation = selectedLocation.value
            if (selectedLocation == null) {
                sendErrorEvent(SaveMissionError.FAILED)
                return@launch
            }

            // An unchanged point keeps the whole original address object; otherwise a new address
            // carries only a point in GeoJSON order, longitude first.
            val missionAddress = when {
                initialMission?.address.toLoc() == selectedLocation -> initialMission?.address
                else -> EvtalixMissionAddress(
                    geometry = Point(
                        coordinates = listOf(
                            selectedLocation.longitude,
                            selectedLocation.latitude,
                        ),
                    ),
                )
            }

            // The area is rebuilt only when the drawn points differ from the loaded ones; a
            // self-intersecting polygon stops the save.
            val missionArea = if (!isSamePolygon(initialMission?.missionArea?.getPoints())) {
                getMissionAreaFromPolygon().getOrElse {
                    sendErrorEvent(SaveMissionError.POLYGON_SELF_INTERSECTING)
                    return@launch
                }
            } else {
                initialMission?.missionArea
            }

            // Times are sent in seconds: with startDate 1,000,000 ms and duration 1,800,000 ms,
            // starts_at is 1,000 and stops_at is 2,800; the timezone is the device default.
            val body = EvtalixMissionBody(
                title = missionModel?.title.orEmpty(),
                notes = missionModel?.note.orEmpty(),
                starts_at = missionModel?.startDate?.div(1000),
                stops_at = missionModel?.let { (it.startDate + it.duration).div(1000) },
                timezone = TimeZone.getDefault().id,
                address = missionAddress,
                mission_area = missionArea,
                status = missionStatus.value,
                tags = missionModel?.tags ?: emptyList(),
                mission_participants = missionModel?.missionParticipants?.map { it.toEvtalixMissionParticipantEntity().toEvtalixMissionParticipantDto() } ?: emptyList(),
                createdBy = missionModel?.createdBy,
            )

            // An existing mission id selects an update; otherwise, including when the loaded
            // mission had no id, a new mission is created.
            val saveResult = initialMission?.id?.let {
                editMission(
                    accountId = accountData.accountId,
                    profileId = accountData.profileId,
                    missionId = it,
                    requestBody = body,
                )
            } ?: run {
                createMission(
                    accountId = accountData.accountId,
                    profileId = accountData.profileId,
                    requestBody = body,
                )
            }

            // Server-side validation outcomes map onto the same errors as the local checks;
            // success carries the mission returned by the server.
            when (saveResult.saveResponse) {
                SaveMissionResponseType.TITLE_REQUIRED -> sendErrorEvent(SaveMissionError.TITLE_REQUIRED)
                SaveMissionResponseType.PLANNING_REQUIRED -> sendErrorEvent(SaveMissionError.PLANNING_REQUIRED)
                SaveMissionResponseType.FAILED -> sendErrorEvent(SaveMissionError.FAILED)
                SaveMissionResponseType.SUCCESS -> sendSaveSuccessEvent(saveResult.mission)
            }
        }
    }

    /**
     * With a null model nothing is shown, but isSaving is still reset.
     */
    private fun sendErrorEvent(error: SaveMissionError) {
        _missionEditModel.update {
            it?.copy(
                missionEditError = triggered(SaveMissionResult.Error(error)),
            )
        }
        _isSaving.value = false
    }

    private fun sendSaveSuccessEvent(mission: EvtalixMission?) {
        _missionEditModel.update {
            it?.copy(
                missionEditSuccess = triggered(SaveMissionResult.Success(mission)),
            )
        }
        _isSaving.value = false
    }

    /**
     * A new mission has no earlier tags, so an empty original list is passed.
     */
    private suspend fun createMission(
        accountId: Int,
        profileId: Int,
        requestBody: EvtalixMissionBody,
    ): SaveMissionResponse {
        return missionRepository.createMission(
            accountId = accountId,
            profileId = profileId,
            requestBody = requestBody,
            originalTags = emptyList(),
        )
    }

    /**
     * Passes the loaded mission's workflow, its non-null planning steps and its original tags
     * alongside the new body.
     */
    private suspend fun editMission(
        accountId: Int,
        profileId: Int,
        missionId: Int,
        requestBody: EvtalixMissionBody,
    ): SaveMissionResponse {
        return missionRepository.editMission(
            accountId = accountId,
            profileId = profileId,
            missionId = missionId,
            requestBody = requestBody,
            missionWorkflow = initialMission?.defaultWorkflow,
            missionExecutions = initialMission?.planningWorkflowExecution?.steps?.filterNotNull(),
            originalTags = initialMission?.tags ?: emptyList(),
        )
    }

    /**
     * Marks the error consumed so the UI does not handle it again after recomposition.
     */
    override fun consumeMissionErrorEvent() {
        _missionEditModel.value = _missionEditModel.value?.copy(missionEditError = consumed())
    }

    override fun consumeMissionSuccessEvent() {
        _missionEditModel.value = _missionEditModel.value?.copy(missionEditSuccess = consumed())
    }

    /**
     * postValue is used because this runs on an IO coroutine rather than the main thread.
     */
    private fun updatePinLocation(evtalixMission: EvtalixMission?) {
        if (evtalixMission == null) return

        selectMissionEvent.postValue(
            SingleEvent(
                SelectedMissionWrapper(
                    mission = evtalixMission,
                ),
            ),
        )
    }

    override fun missionLocationControlEvent(event: MissionLocationControlEvent) {
        missionRepository.missionLocationControlEvent(event)
    }

    /**
     * Compares point lists by equality; both null counts as the same, so a new mission with no
     * polygon keeps a null area.
     */
    private fun isSamePolygon(
        initialPoints: List<com.mapbox.geojson.Point>?,
    ): Boolean {
        val currentPolygon = missionRepository.getEditableMissionPolygon()
        val currentPoints = currentPolygon?.getPoints()
        return initialPoints == currentPoints
    }

    /**
     * A Polygon still in Create mode is closed before use: points A, B, C become A, B, C, A, while
     * fewer than three points give no polygon; Edit, View and other Create types are used
     * unchanged.
     */
    private fun getMissionAreaFromPolygon(): Result<EvtalixMissionArea?> {
        var currentPolygon = missionRepository.getEditableMissionPolygon()?.let { mode ->
            when (val polygon = (mode as? PolygonMode.Create)?.polygonType) {
                is PolygonCreateType.Polygon -> {
                    val newPoints = polygon.temporaryPoints.toMutableList()
                    if (newPoints.size >= 3) {
                        // Close polygon if not closed
                        if (newPoints.first() != newPoints.last()) {
                            newPoints.add(newPoints.first())
                        }
                        PolygonMode.Edit(PolygonEditType.Polygon(newPoints))
                    } else {
                        null
                    }
                }
                else -> mode
            }
        }

        currentPolygon?.getPoints()?.let {
            // An empty point list skips the intersection check and is treated as valid.
            val hasSelfIntersections = it.isNotEmpty() && MapUtils.hasSelfIntersections(it)
            if (hasSelfIntersections) {
                return Result.failure(Exception("Polygon has self-intersections"))
            }
        }

        // Succeeds with a null area when there is no usable polygon.
        return Result.success( currentPolygon?.toMissionArea())
    }

    /**
     * Forwards an address-search request to the repository, which handles the search outside this
     * class.
     */
    override fun onSearchAddress() {
        missionRepository.sendMissionAirspaceEvent(MissionAirspaceEvent.AddressSearch)
    }


    companion object {
        /**
         * Debounce window for participant search, in milliseconds.
         */
        private const val SEARCH_DEBOUNCE = 500L
        private const val TAG = "MissionEditViewModel"
    }
}
