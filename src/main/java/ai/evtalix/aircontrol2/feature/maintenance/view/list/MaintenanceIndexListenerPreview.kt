/*
 * Supplies fixed sample data so the maintenance list can render in Compose previews without a
 * backend. Two hard-coded rows are wrapped once, in the initializer, into a single PagingData
 * emitted by a one-shot flow. The load state stays at Success and the permissions are fixed.
 * updateLoadState does nothing, so the screen's load-state reports are dropped and loadState never
 * changes.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexContentModel
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexStatusModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class MaintenanceIndexListenerPreview : MaintenanceIndexListener {

    /**
     * Has no initializer here; it is assigned at the end of the init block, which Kotlin allows
     * because the property is a val with no custom getter.
     */
    override val maintenance: Flow<PagingData<BasicIndexItemModel>>

    override val loadState: StateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Success)

    override fun updateLoadState(loadState: IndexLoadState) {}

    /**
     * Positional arguments are a flag and two role values, both ALL; the view reads only the
     * create field from this object.
     */
    override val maintenancePermissions: StateFlow<MaintenancePermission> = MutableStateFlow(
        MaintenancePermission(
            true,
            EvtalixPermissionRoleType.ALL,
            EvtalixPermissionRoleType.ALL
        )
    )

    init {
        val sortedListItems: List<BasicIndexItemModel> = listOf(
            BasicIndexItemModel(
                id = 1, recordId = 1, offlineId = "1",
                title = "4/10/24 - 10:00AM EST",
                items = listOf(
                    BasicIndexContentModel("Performed By:", "John Doe"),
                    BasicIndexContentModel("Verified By:", "John Doe"),
                    BasicIndexContentModel("Type:", "Other"),
                    BasicIndexContentModel("Reason:", "Inspection Warranted")
                ),
                status = BasicIndexStatusModel(
                    "Approved for Flight", ColorSet(
                        EvtalixMissionColorSets.StatusColors.green.toArgb(),
                        Color.White.toArgb()
                    )
                )
            ),
            BasicIndexItemModel(
                id = 2, recordId = 2, offlineId = "2",
                title = "4/11/24 - 10:00AM EST",
                items = listOf(
                    BasicIndexContentModel("Performed By:", "John Doe"),
                    BasicIndexContentModel("Verified By:", "John Doe"),
                    BasicIndexContentModel("Type:", "Other"),
                    BasicIndexContentModel("Reason:", "Inspection Warranted")
                ),
                status = BasicIndexStatusModel(
                    "Approved for Flight", ColorSet(
                        EvtalixMissionColorSets.StatusColors.green.toArgb(),
                        Color.White.toArgb()
                    )
                )
            )
        )

        // Every direction is NotLoading with endOfPaginationReached false, so paging reports no
        // load in progress for refresh, prepend or append.
        val loadStates = LoadStates(
            refresh = LoadState.NotLoading(false),
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false)
        )

        // PagingData.from builds a static snapshot from the list, not backed by a PagingSource, so
        // a refresh on the view side has nothing new to fetch.
        val pagingData = PagingData.from(sortedListItems, loadStates)

        maintenance = flowOf(pagingData)
    }
}
