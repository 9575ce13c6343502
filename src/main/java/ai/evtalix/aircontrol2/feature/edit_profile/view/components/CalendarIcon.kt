/*
 * Holds a ready-made calendar icon for composable slots that accept a no-argument content lambda.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ai.evtalix.aircontrol2.R

/**
 * Resolves the description string at composition, so it follows the current locale.
 */
val calendarIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.EditCalendar,
        contentDescription = stringResource(R.string.calendar_icon)
    )
}
