/*
 * Pairs each mission-area choice with a title, a Material icon and a content description, ready to
 * show in a selector.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * titleId and contentDescription hold Android string resource ids, not text, so resolve them with
 * stringResource or getString before display.
 */
sealed class MissionAreaOption(val titleId: Int, val icon: ImageVector, val contentDescription: Int) {
    data object MissionArea : MissionAreaOption(
        titleId = R.string.mission_area,
        icon = Icons.Filled.Draw,
        contentDescription = R.string.draw
    )

    data object MissionAddress : MissionAreaOption(
        titleId = R.string.mission_address,
        icon = Icons.Filled.PinDrop,
        contentDescription = R.string.pin
    )
}
