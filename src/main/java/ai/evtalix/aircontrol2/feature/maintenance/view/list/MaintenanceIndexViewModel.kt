/*
 * Backs the maintenance index screen with a paged list, a load state and the user's maintenance
 * permissions. The paged list follows the account repository's user state: each emitted user
 * starts a new maintenance query built from that user's account id, profile id and token. The
 * pages are cached in the view model scope, so collectors that resubscribe, for example after a
 * configuration change, reuse the loaded pages. The load state starts as refreshing and changes
 * only when the screen reports it through updateLoadState. Permissions are collected as soon as
 * the view model is built.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

class MaintenanceIndexViewModel @Inject constructor(
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val maintenanceRepository: MaintenanceRepository,
) : ViewModel(), MaintenanceIndexListener {

    private val _loadState = MutableStateFlow<IndexLoadState>(IndexLoadState.Refreshing)

    override val loadState: StateFlow<IndexLoadState> = _loadState

    override fun updateLoadState(loadState: IndexLoadState) {
        // A StateFlow has no buffer, so tryEmit always succeeds here; it replaces the current
        // value, and collectors see no change when the new state equals the old one.
        _loadState.tryEmit(loadState)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override val maintenance: Flow<PagingData<BasicIndexItemModel>> =
        evtalixAccountRepository.userState
            .flatMapLatest {
                // If the user state is null, or converts to null, the list switches to an empty
                // flow and emits no pages. flatMapLatest cancels the previous user's query on each
                // new emission, so pages from a previous session are not mixed in.
                val accountData = it?.toAccountData() ?: return@flatMapLatest emptyFlow()
                maintenanceRepository.getMaintenanceFlow(
                    accountData.accountId,
                    accountData.profileId,
                    accountData.idToken
                )
            }
            .cachedIn(viewModelScope)

    /**
     * Eager sharing collects from construction. Until the repository emits, create is false and
     * view and edit are NONE, so the screen starts with every action denied.
     */
    override val maintenancePermissions: StateFlow<MaintenancePermission> = maintenanceRepository.maintenancePermissions
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MaintenancePermission(
                create = false,
                view = EvtalixPermissionRoleType.NONE,
                edit = EvtalixPermissionRoleType.NONE,
            )
        )

    companion object {
        private const val TAG = "MaintenanceIndexViewModel"
    }
}
