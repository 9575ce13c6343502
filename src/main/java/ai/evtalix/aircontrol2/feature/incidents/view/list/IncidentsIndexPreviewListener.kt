/*
 * Supplies fixed, in-memory data so the incidents list can render in a preview without any data
 * source. Each value is built once when the object is created. The load state is pinned to
 * Success, the paging stream emits one page of two sample rows and then completes, and the
 * permissions use the broadest role type. Because updateLoadState ignores its argument and the
 * state flows are exposed only as read-only StateFlow, nothing the screen does changes what it
 * shows.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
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

/**
 * Implements IncidentsIndexListener with constants only and keeps no other state.
 */
class IncidentsIndexPreviewListener : IncidentsIndexListener {
    /**
     * Starts at Success and stays there, since nothing here writes to this MutableStateFlow after
     * it is created.
     */
    override val loadState: StateFlow<IndexLoadState> = MutableStateFlow(IndexLoadState.Success)
    /**
     * flowOf emits a single PagingData and completes, so each collector gets this one snapshot.
     * PagingData.from wraps a fixed list with no paging source behind it. The two rows are the
     * same except for id, recordId and offlineId (1 and 2). The three NotLoading(false) values
     * fill refresh, prepend and append in that order, so each is idle and not at the end of
     * pagination.
     */
    override val incidents: Flow<PagingData<BasicIndexItemModel>> =
        flowOf(
            PagingData.from(
            listOf(
                BasicIndexItemModel(
                    id = 1L,
                    recordId = 1L,
                    offlineId = "1",
                    title = "Test Incident",
                    items = listOf(
                        BasicIndexContentModel(
                            title = "Date:",
                            value = "11/22/24 - 2:28 PM EST"
                        ),
                        BasicIndexContentModel(
                            title = "Aircraft:",
                            value = "aircraft name (Anzu RAPTOR Longer Name Test)"
                        ),
                        BasicIndexContentModel(
                            title = "Address:",
                            value = "Michigan Ave"
                        ),
                        BasicIndexContentModel(
                            title = "Pilot:",
                            value = "John Doe"
                        )
                    ),
                    status = BasicIndexStatusModel(
                        text = "Approved",
                        color = ColorSet(
                            surfaceColor = EvtalixMissionColorSets.StatusColors.green.toArgb(),
                            onSurfaceColor = Color.White.toArgb()
                        )
                    )
                ),
                BasicIndexItemModel(
                    id = 2L,
                    recordId = 2L,
                    offlineId = "2",
                    title = "Test Incident",
                    items = listOf(
                        BasicIndexContentModel(
                            title = "Date:",
                            value = "11/22/24 - 2:28 PM EST"
                        ),
                        BasicIndexContentModel(
                            title = "Aircraft:",
                            value = "aircraft name (Anzu RAPTOR Longer Name Test)"
                        ),
                        BasicIndexContentModel(
                            title = "Address:",
                            value = "Michigan Ave"
                        ),
                        BasicIndexContentModel(
                            title = "Pilot:",
                            value = "John Doe"
                        )
                    ),
                    status = BasicIndexStatusModel(
                        text = "Approved",
                        color = ColorSet(
                            surfaceColor = EvtalixMissionColorSets.StatusColors.green.toArgb(),
                            onSurfaceColor = Color.White.toArgb()
                        )
                    )
                )
            ),
                sourceLoadStates = LoadStates(
                    LoadState.NotLoading(false),
                    LoadState.NotLoading(false),
                    LoadState.NotLoading(false)
                )
            )
        )
    /**
     * Uses EvtalixPermissionRoleType.ALL for both role arguments; the view reads only the create
     * field of this object.
     */
    override val incidentPermissions: StateFlow<IncidentsPermissions> = MutableStateFlow(
        IncidentsPermissions(
            true,
            EvtalixPermissionRoleType.ALL,
            EvtalixPermissionRoleType.ALL
        )
    )

    /**
     * Reports from the screen are dropped, so loadState stays Success however the screen's loading
     * changes.
     */
    override fun updateLoadState(loadState: IndexLoadState) {
        // Do nothing
    }
}
