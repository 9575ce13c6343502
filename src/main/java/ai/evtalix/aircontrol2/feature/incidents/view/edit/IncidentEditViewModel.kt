/*
 * Holds one incident being edited and saves it. getIncident loads the incident once, either from
 * the repository by id or as a default built from the signed-in profile and the current location.
 * It fills a missing address by reverse search on the coordinates and fetches tag groups in a
 * separate coroutine. The UI then pushes each edit back through update. saveIncident validates the
 * model, builds a payload against the tags captured at load, and sends it to the repository. The
 * outcome arrives as a one-shot success or error in incidentEvent, which the UI clears through the
 * two consume methods.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditEvent
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditInfoModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentType
import ai.evtalix.aircontrol2.feature.incidents.model.toIncidentEditPayload
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toIncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toIncidentEditModel
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentSaveResponse
import ai.evtalix.aircontrol2.services.api.incidents.model.RequiredIncidentFields
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.Point
import com.mapbox.search.QueryType

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Implements IncidentEditListener, so the screen reads only the read-only StateFlows and changes
 * state only through the listener methods below.
 */
class IncidentEditViewModel @Inject constructor(
    private val application: Application,
    private val locationService: LocationService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val incidentsRepository: IncidentsRepository,
    private val networkConnection: NetworkConnection,
    private val searchRepository: SearchRepository,
    private val settingsDataStore: SettingsDataStore,
) : ViewModel(), IncidentEditListener {

    /**
     * Stays null until getIncident stores a model. It also stays null when there is no id and no
     * profile id, and in that case a later getIncident call tries again.
     */
    private val _editableDetail: MutableStateFlow<IncidentEditModel?> = MutableStateFlow(null)
    override val editableDetail: StateFlow<IncidentEditModel?> = _editableDetail.asStateFlow()

    private val _isIncidentSaving = MutableStateFlow(false)
    override val isIncidentSaving: StateFlow<Boolean> = _isIncidentSaving.asStateFlow()

    private val _tagGroups = MutableStateFlow<List<TagGroup>>(listOf())
    override val tagGroups: StateFlow<List<TagGroup>> = _tagGroups.asStateFlow()

    /**
     * Tags as they were at load time, kept apart from later edits and passed to
     * toIncidentEditPayload on save. Empty until getIncident runs.
     */
    private var initialTags: List<Tag> = listOf()

    override val isOnline: StateFlow<Boolean> = networkConnection.connectionStatus

    override val userState: StateFlow<ProfileState?> = evtalixAccountRepository.userState

    private val _incidentEvent: MutableStateFlow<IncidentEditEvent> =
        MutableStateFlow(IncidentEditEvent())
    override val incidentEvent: StateFlow<IncidentEditEvent> = _incidentEvent.asStateFlow()
    /**
     * Reads and writes go straight through to _incidentEvent.
     */
    private var eventState: IncidentEditEvent
        get() = _incidentEvent.value
        private set(value) {
            _incidentEvent.update { value }
        }

    /**
     * Eager sharing starts collecting at construction. Until the data store emits, the value is
     * the default for the device locale's unit system.
     */
    override val measurementUnitSetting: StateFlow<MeasurementUnitSetting> =
        settingsDataStore.unitSettings
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = MeasurementUnitSetting.getDefaultSetting(Locale.getDefault().unitSystem)
            )

    /**
     * Loads on Dispatchers.IO and writes its results into _editableDetail and _tagGroups.
     */
    override fun getIncident(id: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Once a model is stored, later calls return at once, so edits already made through
            // update are not replaced by a reload.
            if (editableDetail.value != null) return@launch

            // Get incident model
            val incidentEditModel = if (id == null) {
                getDefaultEditModel()
            } else {
                // An id with no stored record falls back to a new default model rather than
                // leaving the screen empty.
                incidentsRepository.getIncidentDetail(id)?.toIncidentDetailModel()
                    ?.toIncidentEditModel()
                    ?: getDefaultEditModel()
            }

            // Store initial tags for building the payload on save
            initialTags = incidentEditModel?.tags ?: listOf()

            // Look up the address if not included
            var address = incidentEditModel?.incidentHeader?.address
            val location = incidentEditModel?.location
            // Reverse search runs only when the header lacks an address and the model has
            // coordinates. A model without a location keeps a null address.
            if (address == null && location != null) {
                address = getAddress(location)
            }

            // Get incident tags to populate the tag groups
            viewModelScope.launch(Dispatchers.IO) {
                // A failed tag fetch yields an empty group list, not an error. The child coroutine
                // lets the model below be stored without waiting for the tags.
                val groups = incidentsRepository.fetchIncidentTags().getOrNull()
                _tagGroups.emit(groups ?: listOf())
            }

            // Store updated incident model data
            _editableDetail.value = incidentEditModel?.copy(
                incidentHeader = incidentEditModel.incidentHeader.copy(
                    address = address
                )
            )
        }
    }

    /**
     * Replaces the whole model with no validation; checks happen only in saveIncident.
     */
    override fun update(incident: IncidentEditModel) {
        _editableDetail.value = incident
    }

    /**
     * Return a default incident edit model.
     */
    private fun getDefaultEditModel(): IncidentEditModel? {
        // A default model needs the profile id for both ownership and the first crew entry, so
        // without it the result is null.
        val userId = userState.value?.profile?.id

        return if (userId != null) {
            val location =
                locationService.location.value?.let {
                    // Point.fromLngLat takes longitude before latitude.
                    Point.fromLngLat(it.longitude, it.latitude)
                }

            // Date is the current time, so it passes the date check. The empty title and null
            // aircraft fail validation until the user fills them.
            IncidentEditModel(
                id = null,
                requestId = null,
                location = location,
                ownerUserId = userId,
                incidentHeader = IncidentEditHeader(
                    date = System.currentTimeMillis(),
                    title = "",
                    address = null,
                ),
                crew = listOf(
                    IncidentEditCrewMember(
                        id = userId,
                        firstName = userState.value?.profile?.firstname,
                        lastName = userState.value?.profile?.lastname
                    )
                ),
                incidentInfo = IncidentEditInfoModel(
                    reason = IncidentType.NEAR_MISS,
                    personalInjury = false,
                    propertyDamage = false,
                    lossOfConsciousness = false,
                    aircraft = null,
                    description = ""
                ),
                tags = listOf()
            )
        } else {
            null
        }
    }

    /**
     * Saves a given edited incident
     *
     * @param incident to save
     */
    override fun saveIncident(
        offlineResourceId: String,
        incident: IncidentEditModel?
    ) {
        // Every error path below reports through incidentEditError and leaves isIncidentSaving
        // false before returning.
        viewModelScope.launch(Dispatchers.IO) {

            // Return if there is no incident
            if (incident == null) {
                // A null incident is reported as a NetworkError carrying the generic
                // unable-to-save message.
                _incidentEvent.update { current ->
                    current.copy(
                        incidentEditError = triggered(
                            IncidentSaveResponse.Error.NetworkError(
                                application.getString(R.string.unable_to_save_incident)
                            )
                        )
                    )
                }
                return@launch
            }

            // Validate fields
            val validationResult = incident.validateFields()
            // Validation errors return before the saving flag is raised, so progress never shows
            // for an incomplete form.
            if (validationResult.isNotEmpty()) {
                _incidentEvent.update { current ->
                    current.copy(
                        incidentEditError = triggered(
                            IncidentSaveResponse.Error.ValidationError(
                                validationResult
                            )
                        )
                    )
                }
                return@launch
            }

            // Save
            _isIncidentSaving.emit(true)

            // Transform incident model
            val postIncident = try {
                // An IllegalStateException from the conversion becomes the generic error, and the
                // saving flag raised just before is lowered again.
                incident.toIncidentEditPayload(initialTags)
            } catch (e: IllegalStateException) {
                _incidentEvent.update { current ->
                    current.copy(
                        incidentEditError = triggered(
                            IncidentSaveResponse.Error.NetworkError(
                                application.getString(R.string.unable_to_save_incident)
                            )
                        )
                    )
                }
                _isIncidentSaving.emit(false)
                return@launch
            }

            // Handle result or error
            val result = incidentsRepository.updateIncident(
                incidentId = incident.requestId,
                offlineResourceId = offlineResourceId,
                incident = postIncident,
                isAutoUpload = false
            )
            // A failed Result gives null here. Only a returned record produces the Success event;
            // any failure produces the generic NetworkError.
            val savedRecord = result.getOrNull()
            _incidentEvent.update { current ->
                savedRecord?.let {
                    current.copy(
                        incidentEditSuccess = triggered(
                            IncidentSaveResponse.Success(
                                record = it
                            )
                        )
                    )
                } ?: current.copy(
                    incidentEditError = triggered(
                        IncidentSaveResponse.Error.NetworkError(
                            application.getString(R.string.unable_to_save_incident)
                        )
                    )
                )
            }
            // Runs after either outcome of the repository call, clearing progress.
            _isIncidentSaving.emit(false)
        }
    }

    /**
     * Check Required fields are populated
     *
     * @return the missing required fields, empty if valid incident
     */
    private fun IncidentEditModel.validateFields(): List<RequiredIncidentFields> {
        // Collects every missing field instead of stopping at the first one. For example, a
        // default model with no location yields TITLE (empty title), LOCATION and AIRCRAFT, while
        // the date and the one-member crew pass.
        val errors = mutableListOf<RequiredIncidentFields>()

        if (this.incidentHeader.title.isEmpty()) {
            errors += RequiredIncidentFields.TITLE
        }

        if (this.location == null) {
            errors += RequiredIncidentFields.LOCATION
        }

        // Zero is treated as an unset date.
        if (this.incidentHeader.date == 0L) {
            errors += RequiredIncidentFields.DATE_TIME
        }

        if (this.crew.isEmpty()) {
            errors += RequiredIncidentFields.CREW
        }

        if (this.incidentInfo.aircraft == null) {
            errors += RequiredIncidentFields.AIRCRAFT
        }

        return errors
    }

    /**
     * Get the address for the incident using point
     */
    private suspend fun getAddress(point: Point): String? {
        // Builds the query text as longitude then latitude, for example a point at longitude 13.4
        // and latitude 52.5 gives "13.4,52.5". Only address results are asked for, limited to one,
        // and null is returned when there is no suggestion.
        val latLngString = "${point.longitude()},${point.latitude()}"
        val list = listOf(QueryType.ADDRESS)
        return searchRepository.getAddressSuggestions(
            text = latLngString,
            currentLocation = null,
            types = list,
            limit = 1,
        ).firstOrNull()?.fullAddress
    }

    /**
     * Marks the error as handled so the UI does not show it again. The success field is left
     * untouched.
     */
    override fun consumeIncidentError() {
        _incidentEvent.update { it.copy(incidentEditError = consumed()) }
    }

    /**
     * Marks the success as handled without changing any pending error.
     */
    override fun consumeIncidentSuccess() {
        _incidentEvent.update { it.copy(incidentEditSuccess = consumed()) }
    }
}
