/*
 * Bundles filter-and-sort state, optional account data, an optional pin location and a connection
 * flag into one comparable value.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.util.common.models.Loc

data class IndexRefreshParams(
    val filterAndSortState: FilterAndSortState,
    val accountData: AccountData?,
    val pinLocation: Loc?,
    val connectionStatus: Boolean,
)
