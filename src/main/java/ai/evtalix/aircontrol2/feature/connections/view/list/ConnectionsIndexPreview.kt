package ai.evtalix.aircontrol2.feature.connections.view.list

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Static listener for previews, already in the Success state.
 */
class ConnectionsIndexPreview() : ConnectionsIndexListener {
    override val loadState: StateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Success)
    /**
     * PagingData.from wraps a fixed list, so no further pages load. Items 2 and 4 have a null
     * displayName, and all four share one serial while ids stay unique.
     */
    override val connections: Flow<PagingData<ConnectionItemModel>> = flowOf(
        PagingData.from(
            listOf(
                ConnectionItemModel(
                    id = "1",
                    displayName = "John Doe",
                    connectionTypeHandle = ConnectionTypeHandle.AUTEL,
                    serial = "ABC123XYZ"
                ),
                ConnectionItemModel(
                    id = "2",
                    displayName = null,
                    connectionTypeHandle = ConnectionTypeHandle.AIRMESH,
                    serial = "ABC123XYZ"
                ),
                ConnectionItemModel(
                    id = "3",
                    displayName = "Jane Doe",
                    connectionTypeHandle = ConnectionTypeHandle.DRONETAG,
                    serial = "ABC123XYZ"
                ),
                ConnectionItemModel(
                    id = "4",
                    displayName = null,
                    connectionTypeHandle = ConnectionTypeHandle.AUTEL_UTM,
                    serial = "ABC123XYZ"
                )
            )
        )
    )

    /**
     * Ignored, so loadState stays Success because nothing updates that flow.
     */
    override fun updateLoadState(loadState: IndexLoadState) {}
}
