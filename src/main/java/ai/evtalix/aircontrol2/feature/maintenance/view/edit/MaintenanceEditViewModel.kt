/*
 * Holds the state of a maintenance edit screen and saves it. getMaintenance loads a record by id,
 * or builds a default one from the signed-in user's profile. It stores that record's tags as the
 * starting set and fetches tag groups and aircraft components in parallel. The UI sends edits back
 * through update. saveMaintenance validates the model, sends a payload built from it and the
 * starting tags to the repository, and reports the result as a triggered event in
 * maintenanceEvent. The UI must then clear that event with the matching consume call.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.aircraft_components.repository.ComponentsRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditEvent
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditPayload
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceSaveResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.RequiredMaintenanceFields
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceDetailModel
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceEditModel
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each piece of screen state is a private MutableStateFlow exposed read-only to the listener
 * interface, so only this class can change it.
 */
class MaintenanceEditViewModel @Inject constructor(
    private val application: Application,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val maintenanceRepository: MaintenanceRepository,
    private val componentsRepository: ComponentsRepository,
    private val networkConnection: NetworkConnection
) : ViewModel(), MaintenanceEditListener {

    private val _editableDetail = MutableStateFlow<MaintenanceEditModel?>(null)
    override val editableDetail: StateFlow<MaintenanceEditModel?> = _editableDetail.asStateFlow()

    private val _isMaintenanceSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isMaintenanceSaving: StateFlow<Boolean> = _isMaintenanceSaving.asStateFlow()

    private val _tagGroups: MutableStateFlow<List<TagGroup>> = MutableStateFlow(emptyList())
    override val tagGroups: StateFlow<List<TagGroup>> = _tagGroups.asStateFlow()

    private val _maintenanceEvent = MutableStateFlow(MaintenanceEditEvent())
    override val maintenanceEvent: StateFlow<MaintenanceEditEvent> = _maintenanceEvent.asStateFlow()

    private var eventState: MaintenanceEditEvent
        get() = _maintenanceEvent.value
        set(newState) {
            _maintenanceEvent.update { newState }
        }

    private val _aircraftComponents = MutableStateFlow<List<Component>>(emptyList())
    override val aircraftComponents: StateFlow<List<Component>> = _aircraftComponents.asStateFlow()

    /**
     * Tags as they were when the record was loaded, kept apart from editableDetail so edits leave
     * them unchanged; saveMaintenance passes them to MaintenanceEditPayload. Stays empty until
     * getMaintenance finishes, or if no record or profile was found.
     */
    private var initialTags: List<Tag> = emptyList()

    override val isOnline: StateFlow<Boolean> = networkConnection.connectionStatus
    override val userState = evtalixAccountRepository.userState

    override fun getMaintenance(id: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Once a model is loaded, a repeat call returns early, so user edits held in
            // editableDetail are not overwritten by a fresh load.
            if (editableDetail.value != null) return@launch
            val maintenance = if (id == null) {
                getDefaultEditModel()
            } else {
                // A missing record falls back to the default model, which is itself null when
                // there is no user profile.
                maintenanceRepository.getMaintenanceDetail(id)
                    ?.toMaintenanceDetailModel()
                    ?.toMaintenanceEditModel()
                    ?: getDefaultEditModel()
            }
            initialTags = maintenance?.tags ?: emptyList()
            // Get Supporting Data
            viewModelScope.launch(Dispatchers.IO) {
                _tagGroups.emit(maintenanceRepository.fetchMaintenanceTags().getOrNull() ?: emptyList())
            }
            viewModelScope.launch(Dispatchers.IO) {
                _aircraftComponents.emit(componentsRepository.fetchComponents().getOrNull() ?: emptyList())
            }
            // Set after the fetches are started, so the model can appear before tag groups or
            // components arrive.
            _editableDetail.value = maintenance
        }
    }

    private fun getDefaultEditModel(): MaintenanceEditModel? {
        // Without a profile there is no author to fill in, so the caller gets null.
        val user = userState.value?.profile ?: return null
        // The same user fills two crew slots. The new record also gets the current time, ROUTINE
        // reason, REPAIR type and crash info with no crash.
        val crewUser = MaintenanceCrewUser(user.id, user.firstname, user.lastname, null)
        return MaintenanceEditModel(
            null,
            null,
            System.currentTimeMillis(),
            user.id,
            null,
            crewUser,
            crewUser,
            null,
            MaintenanceReasonEntity.ROUTINE,
            MaintenanceTypeEntity.REPAIR,
            MaintenanceCrashInfo(false, null, null, null),
            null,
            emptyList(),
            "",
            emptyList()
        )
    }

    /**
     * Replaces the whole model with no checks; validation happens only when saving.
     */
    override fun update(maintenance: MaintenanceEditModel) {
        _editableDetail.value = maintenance
    }

    /**
     * Steps run in order: null check, validation, saving flag, payload, repository. The saving
     * flag turns on only after validation passes, so rejected input never shows as saving.
     */
    override fun saveMaintenance(offlineResourceId: String, maintenance: MaintenanceEditModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null model is reported with the generic unable-to-save message, not as a
            // validation error.
            if (maintenance == null) {
                _maintenanceEvent.update { it.copy(
                    maintenanceEditError = triggered(
                        MaintenanceSaveResponse.Error.NetworkError(
                            application.getString(R.string.unable_to_save_maintenance)
                        )
                    )
                ) }
                return@launch
            }
            val invalidFields = validateFields(maintenance)
            if (invalidFields.isNotEmpty()) {
                _maintenanceEvent.update { it.copy(
                    maintenanceEditError = triggered(MaintenanceSaveResponse.Error.ValidationError(invalidFields))
                ) }
                return@launch
            }
            _isMaintenanceSaving.emit(true)
            // The payload constructor can throw IllegalStateException. The handler reports the
            // error and clears the saving flag before returning, so the screen is not left in the
            // saving state.
            val payload = try {
                MaintenanceEditPayload(maintenance, initialTags)
            } catch (e: IllegalStateException) {
                _maintenanceEvent.update { it.copy(
                    maintenanceEditError = triggered(
                        MaintenanceSaveResponse.Error.NetworkError(
                            application.getString(R.string.unable_to_save_maintenance)
                        )
                    )
                ) }
                _isMaintenanceSaving.emit(false)
                return@launch
            }
            // getOrNull turns any failed Result into null, which the next step reports as an
            // error.
            val result = maintenanceRepository.updateMaintenance(
                maintenance.requestId,
                offlineResourceId,
                payload,
                false,
            ).getOrNull()
            // Each save that reaches the repository triggers exactly one event: the error event,
            // or the success event carrying the result.
            _maintenanceEvent.update { if (result == null) {
                it.copy(
                    maintenanceEditError = triggered(
                        MaintenanceSaveResponse.Error.NetworkError(
                            application.getString(R.string.unable_to_save_maintenance)
                        )
                    )
                )
            } else {
                it.copy(
                    maintenanceEditSuccess = triggered(MaintenanceSaveResponse.Success(result))
                )
            } }
            // Cleared only after the event is set, so the UI receives the outcome before saving
            // ends.
            _isMaintenanceSaving.emit(false)
        }
    }

    /**
     * Marks the event as consumed so the UI does not handle the same error again.
     */
    override fun consumeMaintenanceError() {
        _maintenanceEvent.update { it.copy(maintenanceEditError = consumed()) }
    }

    override fun consumeMaintenanceSuccess() {
        _maintenanceEvent.update { it.copy(maintenanceEditSuccess = consumed()) }
    }

    /**
     * Returns every missing required field; an empty list means the model can be saved. A person
     * counts as set if either id or customName is non-null, and a null person is flagged. Example:
     * aircraft null, performedBy with id 5, verifiedBy null gives [AIRCRAFT, VERIFIER].
     */
    fun validateFields(maintenance: MaintenanceEditModel): List<RequiredMaintenanceFields> {
        val fields = mutableListOf<RequiredMaintenanceFields>()
        if (maintenance.aircraft == null) fields += RequiredMaintenanceFields.AIRCRAFT
        if (maintenance.performedBy?.id == null && maintenance.performedBy?.customName == null) {
            fields += RequiredMaintenanceFields.OPERATOR
        }
        if (maintenance.verifiedBy?.id == null && maintenance.verifiedBy?.customName == null) {
            fields += RequiredMaintenanceFields.VERIFIER
        }
        return fields
    }
}
