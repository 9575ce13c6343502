/*
 * Lays out a centered panel whose header row shows the title and subtitle beside a clickable
 * search icon, with a confirm button below. The panel holds no state of its own: the caller passes
 * both strings and both callbacks, and taps on the icon or the button simply call onSearchAddress
 * or onConfirm. Two previews draw the panel with sample text, one in the default mode and one in
 * night mode.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.ConfirmationButton
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Panel composable for location confirmation.
 * Contains the location display, search icon, and confirm button.
 */
@Composable
fun LocationConfirmationPanel(
    subtitle: String?,
    title: String?,
    onConfirm: () -> Unit,
    onSearchAddress: () -> Unit
) {
    // fillMaxSize with Center alignment places the padded content column in the middle of whatever
    // space the parent provides.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both children of the row are weighted, so the leftover width is split 10 to 1.
                // For example, a 330 dp row gives the text column 300 dp and the icon box 30 dp,
                // which keeps long titles from pushing the icon off screen.
                Column(
                    modifier = Modifier
                        .weight(10f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title shows as empty text instead of failing, and maxLines = 2 cuts
                    // off longer titles. The subtitle below has no line limit, so it can grow the
                    // panel's height.
                    Text(
                        text = title ?: "",
                        fontSize = 18.sp,
                        maxLines = 2
                    )
                    Text(
                        text = subtitle ?: "",
                        fontSize = 14.sp
                    )
                }

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The tint comes from the color of the current LocalTextStyle, so the icon
                    // follows the theme's text color instead of the Icon default.
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = stringResource(id = R.string.search_icon),
                        modifier = Modifier.clickable {
                            onSearchAddress()
                        },
                        tint = LocalTextStyle.current.color,
                    )
                }
            }

            // The full-width Box with TopStart alignment keeps the confirm button on the left edge
            // of the panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                ConfirmationButton(
                    text = stringResource(id = R.string.confirm),
                    onClick = onConfirm
                )
            }
        }
    }
}

@Suppress("UNUSED")
@Preview
@Composable fun LocationConfirmationPanelPreview() {
    // The preview wraps the panel in EvtalixTheme so that theme colors and text styles apply, and
    // passes no-op callbacks.
    EvtalixTheme {
        LocationConfirmationPanel(
            subtitle = "sub title",
            title = "main title",
            onConfirm = {  },
            onSearchAddress = {  }
        )
    }
}

/**
 * This is the same preview rendered with the night UI mode, to check the dark theme.
 */
@Suppress("UNUSED")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable fun LocationConfirmationPanelPreviewDark() {
    EvtalixTheme {
        LocationConfirmationPanel(
            subtitle = "sub title",
            title = "main title",
            onConfirm = {  },
            onSearchAddress = {  }
        )
    }
}
