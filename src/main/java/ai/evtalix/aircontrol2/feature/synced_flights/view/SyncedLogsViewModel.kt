/*
 * Produces a paged stream of synced flight logs for the signed-in account, re-querying whenever
 * the user state or the filter changes. The filter and load state live in two state flows that
 * callers change through updateFilter and updateLoadState. The account state and filter are
 * combined into one stream that drives the pager. The load state is only stored and exposed here;
 * the caller reports it.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightFilter
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.repository.SyncedFlightRepository
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class SyncedLogsViewModel @Inject constructor(
  private val evtalixAccountRepository: EvtalixAccountRepository,
  internal val syncedFlightRepository: SyncedFlightRepository
) : ViewModel(),
    SyncedLogsListener {

  companion object {
    private const val TAG = "SyncedLogsViewModel"
  }

  private val _syncedLogFilter = MutableStateFlow(FlightFilter())
  override val syncedLogFilter: StateFlow<FlightFilter> = _syncedLogFilter

  private val _loadState = MutableStateFlow<IndexLoadState>(IndexLoadState.Refreshing)
  override val loadState: StateFlow<IndexLoadState> = _loadState

  /**
   * Each new user state or filter replaces the previous pager, because transformLatest cancels the
   * running collection. cachedIn keeps the loaded pages in viewModelScope, so screens that collect
   * again reuse them.
   */
  override val syncedLogs: Flow<PagingData<SyncedLog>> = combine(
      evtalixAccountRepository.userState,
      _syncedLogFilter,
      transform = { userState, filter -> Pair(userState, filter) }
  )
      .transformLatest {
        val account = it.first?.toAccountData()
        // With no user, or user state that yields no account data, an empty flow is emitted and
        // nothing loads. Only the filter's orderDirection reaches the repository.
        val pagerFlow: Flow<PagingData<SyncedLog>> = if (it.first != null && account != null) {
          syncedFlightRepository.getSyncedLogFlow(
              accountId = account.accountId,
              profileId = account.profileId,
              token = account.idToken,
              orderDirection = it.second.orderDirection
          )
        } else {
          emptyFlow()
        }
        emitAll(pagerFlow)
      }
      .cachedIn(viewModelScope)

  override fun updateFilter(filter: FlightFilter) {
    // StateFlow skips values equal to the current one, so setting an equal filter does not restart
    // paging.
    _syncedLogFilter.value = filter
  }

  override fun updateLoadState(loadState: IndexLoadState) {
    // tryEmit on a MutableStateFlow never suspends or fails.
    _loadState.tryEmit(loadState)
  }
}
