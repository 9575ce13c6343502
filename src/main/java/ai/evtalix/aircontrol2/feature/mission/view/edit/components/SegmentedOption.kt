package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.feature.mission.model.MissionAreaOption

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The icon of a mission location option in the segmented button.
 */
@Composable
fun SegmentedOptionIcon(option: MissionAreaOption) {
    Icon(imageVector = option.icon, contentDescription = stringResource(option.contentDescription))
}

/**
 * The title of a mission location option in the segmented button.
 */
@Composable
fun SegmentedOptionLabel(option: MissionAreaOption) {
    Text(text = stringResource(option.titleId))
}
