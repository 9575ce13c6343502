/*
 * A fixed ConnectionsIndexListener that always reports Success and a single empty page, with no
 * repository behind it.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class EmptyConnectionsIndexPreview: ConnectionsIndexListener {
    override val loadState: StateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Success)
    override val connections: Flow<PagingData<ConnectionItemModel>> = flowOf(
        PagingData.from(emptyList())
    )
    /**
     * Ignores the given state, so loadState stays Success.
     */
    override fun updateLoadState(loadState: IndexLoadState) {

    }
}
