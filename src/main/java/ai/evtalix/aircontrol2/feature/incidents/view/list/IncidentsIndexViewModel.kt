/*
 * Supplies an incidents index screen with three streams: a load state that the screen reports
 * back, the user's incident permissions, and a paged incident list tied to the signed-in account.
 * The permissions flow starts eagerly in viewModelScope and holds an all-denied default until the
 * repository emits. The list follows the account state through transformLatest, so each new state
 * cancels the previous paging flow. cachedIn keeps loaded pages for collectors while the view
 * model lives.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class IncidentsIndexViewModel @Inject constructor(
	private val evtalixAccountRepository: EvtalixAccountRepository,
	internal val incidentsRepository: IncidentsRepository
) : ViewModel(), IncidentsIndexListener {

	companion object {
		private const val TAG = "IncidentsIndexViewModel"
	}

	/**
	 * Starts as Refreshing, so the screen shows loading until the list first reports its state.
	 */
	private val _loadState = MutableStateFlow<IndexLoadState>(IndexLoadState.Refreshing)
	override val loadState: StateFlow<IndexLoadState> = _loadState

	/**
	 * The default of false and NONE roles keeps every action denied until the repository's first
	 * value arrives.
	 */
	override val incidentPermissions =
		incidentsRepository.getIncidentPermissions()
			.stateIn(
				scope = viewModelScope,
				started = SharingStarted.Eagerly,
				initialValue = IncidentsPermissions(
					false,
					EvtalixPermissionRoleType.NONE,
					EvtalixPermissionRoleType.NONE
				)
			)

	// Restarts the paged incident list whenever the signed-in profile changes
	@OptIn(ExperimentalCoroutinesApi::class)
	override val incidents: Flow<PagingData<BasicIndexItemModel>> =
		evtalixAccountRepository.userState
			.transformLatest { state ->
				if (state != null) {
					// A state that toAccountData cannot map, like a null state, yields an empty
					// flow, so no stale pages from a previous account remain.
					state.toAccountData()?.also { account ->
						emitAll(
							incidentsRepository.getIncidentsFlow(
								account.accountId,
								account.profileId,
								account.idToken
							)
						)
					} ?: emitAll(emptyFlow())
				} else emitAll(emptyFlow())
			}
			.cachedIn(scope = viewModelScope)

	override fun updateLoadState(loadState: IndexLoadState) {
		// tryEmit on a MutableStateFlow always succeeds, and a value equal to the current one is
		// not re-delivered to collectors.
		_loadState.tryEmit(loadState)
	}

}
