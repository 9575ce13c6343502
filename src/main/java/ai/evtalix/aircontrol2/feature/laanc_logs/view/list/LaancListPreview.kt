/*
 * Stands in for LaancLogListener in previews with no log items and a load state fixed at Success,
 * so composables can render without a repository.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

class LaancListPreview : LaancLogListener {
    /**
     * Ignores the argument, so loadState keeps reporting Success.
     */
    override fun updateLoadState(loadState: IndexLoadState) {
    }

    override val laancLogs: Flow<PagingData<LaancListItemUI>> = emptyFlow()

    override val loadState: StateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Success)

}
