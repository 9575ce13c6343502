/*
 * Exposes a paged list of connections for the signed-in account, plus a load state that the UI
 * reports back through updateLoadState. The connections flow is built from the account
 * repository's user state. Each account value is turned into account data and switched to the
 * repository's connections flow for that account and profile. Rows are then mapped into item
 * models and cached in viewModelScope so that collectors share one paging stream.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.repository.ConnectionsRepository
import ai.evtalix.aircontrol2.feature.connections.room.mappers.toConnectionItemModel
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class ConnectionsIndexViewModel @Inject constructor(
    private val evtalixAccountRepository: EvtalixAccountRepository,
    internal val connectionsRepository: ConnectionsRepository,
) : ViewModel(), ConnectionsIndexListener {
    /**
     * Starts as Refreshing and changes only when updateLoadState is called.
     */
    private val _loadState: MutableStateFlow<IndexLoadState> =
        MutableStateFlow(IndexLoadState.Refreshing)
    override val loadState: StateFlow<IndexLoadState> = _loadState

    /**
     * transformLatest cancels collection of the previous account's repository flow as soon as
     * userState emits a new value.
     */
    override val connections: Flow<PagingData<ConnectionItemModel>> =
        evtalixAccountRepository.userState.transformLatest { account ->
            // Without account data there are no connections to show
            val accountData = account?.toAccountData()

            if (accountData == null) {
                // emptyFlow emits nothing, so a missing account yields no PagingData at all rather
                // than an empty page.
                emitAll(emptyFlow())
            } else {
                emitAll(
                    connectionsRepository.getConnectionsFlow(
                        accountId = accountData.accountId,
                        profileId = accountData.profileId
                    ).map {
                        // The outer map runs on the Flow and this inner map runs on each
                        // PagingData, converting every row separately.
                        it.map {
                            it.toConnectionItemModel()
                        }
                    }
                )
            }
        }
            .cachedIn(viewModelScope)

    override fun updateLoadState(loadState: IndexLoadState) {
        // tryEmit on a MutableStateFlow always succeeds, and emitting a value equal to the current
        // one does not notify collectors.
        _loadState.tryEmit(loadState)
    }

    companion object {
        private const val TAG = "ConnectionsIndexViewModel"
    }
}
