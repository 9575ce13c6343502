/*
 * Declares what the incidents list reads: a load state, a paged stream of incident rows and the
 * user's incident permissions, plus one call that changes the load state.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IncidentsIndexListener {
    val loadState: StateFlow<IndexLoadState>
    val incidents: Flow<PagingData<BasicIndexItemModel>>
    val incidentPermissions: StateFlow<IncidentsPermissions>

    fun updateLoadState(loadState: IndexLoadState)
}
