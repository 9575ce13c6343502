/*
 * Supplies an incident detail screen with the selected incident, the signed-in account, network
 * status and incident permissions. The screen picks an incident with setDetailId, and the detail
 * flow switches its repository subscription to that id. The account and permission flows are
 * collected eagerly in viewModelScope, so they hold values before any collector appears.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toIncidentDetailModel
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class IncidentDetailViewModel @Inject constructor(
    internal val incidentsRepository: IncidentsRepository,
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : ViewModel(), IncidentDetailListener {

    override val connectionStatus = networkConnection.connectionStatus

    /**
     * Stays null until the repository reports a user, and again whenever userState itself is null.
     */
    override val currentUser: StateFlow<AccountData?> = evtalixAccountRepository.userState
        .map { it?.toAccountData() }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    private val _detailId = MutableStateFlow<Long?>(null)
    /**
     * flatMapLatest cancels the previous incident's subscription when the id changes. A null id
     * gives an empty flow, so nothing is emitted rather than null. A missing entity for a real id
     * is emitted as null.
     */
    override val detail: Flow<IncidentDetailModel?> = _detailId
        .flatMapLatest { id ->
            if (id != null) {
                incidentsRepository.getIncidentDetailFlow(id).distinctUntilChanged().map { entity ->
                    entity?.toIncidentDetailModel()
                }
            }
            else {
                emptyFlow()
            }
        }

    /**
     * The placeholder of false and two NONE roles stays until the repository emits its first
     * value.
     */
    override val incidentPermissions: StateFlow<IncidentsPermissions> = incidentsRepository.getIncidentPermissions().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = IncidentsPermissions(
            false,
            EvtalixPermissionRoleType.NONE,
            EvtalixPermissionRoleType.NONE
        )
    )

    companion object {
        private const val TAG = "IncidentDetailViewModel"
    }

    override fun setDetailId(id: Long?) {
        // A StateFlow ignores an emitted value equal to the current one, so repeating the same id
        // does not restart the detail subscription.
        _detailId.tryEmit(id)
    }
}
