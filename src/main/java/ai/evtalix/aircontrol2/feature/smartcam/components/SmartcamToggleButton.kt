/*
 * Draws one icon button on a rounded, popover-colored background. The caller owns both the active
 * flag and the click handler, so the composable holds no state of its own and only recolors the
 * icon when isActive changes.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.defaultRoundedCorner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewInAr
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Button that toggles the smartcam UI; the icon is tinted yellow while active.
 */
@Composable
fun SmartcamToggleButton(
    onClick: () -> Unit,
    isActive: Boolean,
) {
    // Padding comes after background, so the 8 dp inset sits inside the colored rounded area
    // rather than outside it.
    Box(
        modifier = Modifier
            .background(
                colorResource(R.color.fpv_popover_content_background_color),
                defaultRoundedCorner,
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the 30 dp icon takes clicks, not the padded box around it. The settings title
        // string doubles as its accessibility label.
        Icon(
            imageVector = Icons.Filled.ViewInAr,
            contentDescription = stringResource(id = R.string.smartcam_settings_title),
            modifier = Modifier
                .size(30.dp)
                .clickable(onClick = onClick),
            tint = if (isActive) colorResource(id = R.color.yellow) else colorResource(id = R.color.white),
        )
    }
}
