/*
 * Draws the standard Add icon with a localized content description; because it is private, only
 * composables in this file can use it.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import ai.evtalix.aircontrol2.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun AddRegionIcon() {
    Icon(Icons.Default.Add, stringResource(id = R.string.add_icon))
}
