/*
 * Holds a phone icon for composable slots that take a no-argument content lambda.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ai.evtalix.aircontrol2.R

/**
 * Icon keeps its default tint, so the enclosing content color applies.
 */
val phoneIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Phone,
        contentDescription = stringResource(R.string.phone_icon)
    )
}
