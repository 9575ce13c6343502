/*
 * Contract for a connections list: it exposes the current load state as a StateFlow, exposes items
 * as a paged Flow, and accepts new load states.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ConnectionsIndexListener {
    val loadState: StateFlow<IndexLoadState>
    val connections: Flow<PagingData<ConnectionItemModel>>

    /**
     * Implementations decide what a reported state does; the preview version below discards it.
     */
    fun updateLoadState(loadState: IndexLoadState)
}
