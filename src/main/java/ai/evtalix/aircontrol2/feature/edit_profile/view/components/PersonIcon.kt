/*
 * Holds a person icon for composable slots that take a no-argument content lambda.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ai.evtalix.aircontrol2.R

/**
 * Its accessibility description comes from a string resource resolved during composition.
 */
val personIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Person,
        contentDescription = stringResource(R.string.person_icon)
    )
}
