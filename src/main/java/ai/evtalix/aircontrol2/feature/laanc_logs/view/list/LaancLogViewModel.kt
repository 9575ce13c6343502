/*
 * Exposes the signed-in account and a paged list of LAANC logs to the list screen through
 * LaancLogListener. Both accountData and laancLogs are derived from the repository's userState, so
 * a change of user updates both. The UI reports paging progress back through updateLoadState, and
 * loadState republishes it.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class LaancLogViewModel @Inject constructor(
    private val laancLogRepository: LaancLogRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : ViewModel(), LaancLogListener {

    companion object {
        private const val TAG = "LaancLogViewModel"
    }

    // the profile may be null, so the null state is carried through as a null accountData
    val accountData = evtalixAccountRepository.userState.map {
        it?.toAccountData()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * transformLatest cancels the previous repository flow whenever userState emits, so only the
     * latest account's logs are paged. When no account data can be built, an empty flow is emitted
     * and no pages appear. cachedIn keeps one shared upstream in viewModelScope, so collectors
     * that re-subscribe get the cached pages while the ViewModel lives.
     */
    override
    @OptIn(ExperimentalCoroutinesApi::class)
    val laancLogs: Flow<PagingData<LaancListItemUI>> = evtalixAccountRepository.userState
        .transformLatest { profileState ->
            profileState.toAccountData()
                ?.let { data ->
                    emitAll(
                        laancLogRepository.getLaancLogFlow(
                            accountId = data.accountId,
                            profileId = data.profileId,
                            token = data.idToken
                        )
                    )
                }
                ?: emitAll(emptyFlow())
        }
        .cachedIn(viewModelScope)

    /**
     * Starts as Refreshing, so the screen shows loading before the first state is reported.
     */
    private val _loadState: MutableStateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Refreshing)
    override val loadState: StateFlow<IndexLoadState> = _loadState

    override fun updateLoadState(loadState: IndexLoadState) {
        // tryEmit on a MutableStateFlow always succeeds by replacing the value, and a value equal
        // to the current one is not re-emitted.
        _loadState.tryEmit(loadState)
    }
}
