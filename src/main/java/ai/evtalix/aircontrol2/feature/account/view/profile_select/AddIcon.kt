/*
 * Draws the filled plus icon with a localized content description.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun AddIcon() {
    // The tint comes from the ambient text style, so the icon matches nearby text; if that colour
    // is unspecified, Icon draws it untinted.
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = stringResource(R.string.add_icon),
        tint = LocalTextStyle.current.color
    )
}
