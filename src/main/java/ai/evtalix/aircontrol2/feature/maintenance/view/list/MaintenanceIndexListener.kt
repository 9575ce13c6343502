/*
 * Contract the maintenance list screen reads: a paged stream of index rows, a load state and
 * permission state, plus a callback through which the screen pushes load-state changes back.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MaintenanceIndexListener {

    val maintenance: Flow<PagingData<BasicIndexItemModel>>

    val loadState: StateFlow<IndexLoadState>

    val maintenancePermissions: StateFlow<MaintenancePermission>

    fun updateLoadState(loadState: IndexLoadState)

}
