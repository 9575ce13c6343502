/*
 * Renders MissionDetailScreen for the IDE preview with a stub listener, fixed sample arguments and
 * no-op back and edit callbacks.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun MissionDetailScreenPreviewContent() {
    MissionDetailScreen(
        missionDetailListener = PreviewMissionDetailListener(),
        "Mission Title",
        1,
        "123",
        onBack = { },
        onEdit = {},
    )
}
