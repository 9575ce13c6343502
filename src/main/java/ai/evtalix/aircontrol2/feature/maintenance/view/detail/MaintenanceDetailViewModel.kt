/*
 * Supplies a screen, through the MaintenanceDetailListener contract, with one maintenance record's
 * detail, the network state, the signed-in user and maintenance permissions. setDetailId feeds
 * _detailId, and detail switches to the repository's flow for that id, mapping each row to
 * MaintenanceDetailModel. The user and permission flows are collected eagerly in viewModelScope
 * from construction, so they hold values before any screen subscribes.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceDetailModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceDetailModel
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MaintenanceDetailViewModel @Inject constructor(
    private val maintenanceRepository: MaintenanceRepository,
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : ViewModel(), MaintenanceDetailListener {

    override val connectionStatus: StateFlow<Boolean> = networkConnection.connectionStatus

    /**
     * Stays null until the account repository emits, and a null user maps to null.
     */
    override val currentUser: StateFlow<AccountData?> = evtalixAccountRepository.userState.map {
        it?.toAccountData()
    }.stateIn(
        initialValue = null,
        scope = viewModelScope,
        started = SharingStarted.Eagerly
    )

    /**
     * Starts null, so detail emits nothing until setDetailId runs; as a StateFlow it drops an
     * equal repeated id, so setting the same id twice keeps the current subscription.
     */
    private val _detailId = MutableStateFlow<Long?>(null)

    // Switches to the detail flow of the latest selected id; no id emits nothing
    @OptIn(ExperimentalCoroutinesApi::class)
    override val detail: Flow<MaintenanceDetailModel?> = _detailId.flatMapLatest {
        if (it == null) {
            emptyFlow()
        } else {
            // detail is not shared, so each collector opens its own repository subscription;
            // distinctUntilChanged skips identical rows before mapping.
            maintenanceRepository
                .getMaintenanceDetailFlow(it)
                .distinctUntilChanged()
                .map { mo -> mo?.toMaintenanceDetailModel() }
        }
    }

    override fun setDetailId(id: Long?) {
        // On a MutableStateFlow tryEmit never suspends and always succeeds, so this works from
        // non-coroutine code.
        _detailId.tryEmit(id)
    }

    /**
     * Until the repository emits, permissions read as false with NONE for both roles.
     */
    override val maintenancePermissions: StateFlow<MaintenancePermission> = maintenanceRepository.maintenancePermissions
        .stateIn(
            initialValue = MaintenancePermission(false, EvtalixPermissionRoleType.NONE, EvtalixPermissionRoleType.NONE),
            scope = viewModelScope,
            started = SharingStarted.Eagerly
        )

    companion object {
        private const val TAG = "MaintenanceDetailViewMo"
    }
}
