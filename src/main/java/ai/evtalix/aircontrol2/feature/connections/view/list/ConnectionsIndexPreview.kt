/*
 * Fixed ConnectionsIndexListener with constant data. The load state stays Success, the list is one
 * page of four connection items, and reported load states are dropped.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class ConnectionsIndexPreview() : ConnectionsIndexListener {
    /**
     * Exposed only as a read-only StateFlow and never written here, so collectors see Success and
     * nothing else.
     */
    override val loadState: StateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Success)
    /**
     * flowOf emits exactly one PagingData, built by PagingData.from from a static list, so no
     * paging source or loading is involved. The four items use four different connection types,
     * two have a pilot and two have a null pilot, and all share one token.
     */
    override val connections: Flow<PagingData<ConnectionItemModel>> = flowOf(
        PagingData.from(
            listOf(
                ConnectionItemModel(
                    uuid = "1",
                    pilot = "John Doe",
                    connectionType = ConnectionTypeHandle.AUTEL,
                    token = "ABC123XYZ"
                ),
                ConnectionItemModel(
                    uuid = "2",
                    pilot = null,
                    connectionType = ConnectionTypeHandle.AIRMESH,
                    token = "ABC123XYZ"
                ),
                ConnectionItemModel(
                    uuid = "3",
                    pilot = "Jane Doe",
                    connectionType = ConnectionTypeHandle.DRONETAG,
                    token = "ABC123XYZ"
                ),
                ConnectionItemModel(
                    uuid = "4",
                    pilot = null,
                    connectionType = ConnectionTypeHandle.AUTEL_UTM,
                    token = "ABC123XYZ"
                )
            )
        )
    )

    /**
     * An empty body keeps loadState at its initial Success whatever is passed in.
     */
    override fun updateLoadState(loadState: IndexLoadState) {}
}
