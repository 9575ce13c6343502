/*
 * Draws a back-arrow icon tinted with linkBlue and labelled from the back string resource for
 * screen readers.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.linkBlue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun AuthScaffoldBackIcon() {
    // The auto-mirrored arrow flips to point the other way in right-to-left layouts, so one icon
    // serves both directions.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = linkBlue,
    )
}
