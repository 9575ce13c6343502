/*
 * Calls updateFlyButton with the latest tab state, mission detail and workflow once all three have
 * emitted, then on each change.
 */
package ai.evtalix.aircontrol2.feature.map

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun AirspaceMapFragment.collectTabMissionWorkflow() {
    combine(
        viewModel.tabState,
        viewModel.missionDetail,
        viewModel.workflow,
        this::updateFlyButton,
    )
        .collect()
}
