/*
 * Draws the logout icon with a localized content description, tinted with the theme's error colour
 * to set it apart.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun LogoutIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.Logout,
        contentDescription = stringResource(R.string.exit_icon),
        tint = MaterialTheme.colorScheme.error
    )
}
