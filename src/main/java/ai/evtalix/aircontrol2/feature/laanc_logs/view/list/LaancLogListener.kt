/*
 * Contract the list screen reads from: paged log rows, plus a load state that the screen both
 * observes and writes back through updateLoadState.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LaancLogListener {
    val laancLogs : Flow<PagingData<LaancListItemUI>>

    val loadState : StateFlow<IndexLoadState>

    fun updateLoadState(loadState: IndexLoadState)
}
