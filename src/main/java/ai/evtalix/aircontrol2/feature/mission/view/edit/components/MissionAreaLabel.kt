package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource

/**
 * The icon of one area shape button, in the primary color while the button at index is the
 * selected one. An area without an icon shows nothing.
 */
@Composable
fun MissionAreaLabel(
    index: Int,
    area: MissionLocationControl.Area,
    selectedIndex: MutableIntState,
) {
    val icon = area.icon ?: return
    Icon(
        imageVector = icon,
        contentDescription = area.contentDescription?.let { stringResource(it) },
        tint = if (index == selectedIndex.intValue) MaterialTheme.colorScheme.primary else LocalContentColor.current,
    )
}
