package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Timed Empty View Components
 *
 * Provides animated empty state views with delayed appearance.
 * Supports both image and text-only variants with customizable behavior.
 *
 * Components:
 * - [EvtalixTimedEmptyView]: Full-featured empty view with optional image and text
 */

/**
 * EvtalixTimedEmptyView
 *
 * Displays an empty state with optional info icon and message text.
 * Becomes visible 800ms after first composition unless shown initially.
 *
 * Two display modes:
 * - With image: Shows info icon + large message text
 * - Without image: Shows italic message text only
 *
 * @param modifier Optional layout modifier
 * @param message Text message to display (defaults to R.string.no_results_found)
 * @param showImage Whether to show the info icon and large text (default: true)
 * @param showInitially Whether to show immediately without delay on first display (default: false)
 */
@Composable
fun EvtalixTimedEmptyView(
    modifier: Modifier = Modifier,
    message: String = stringResource(id = R.string.no_results_found),
    showImage: Boolean = true,
    showInitially: Boolean = false
) {
    // State to control visibility after delay
    var show by remember { mutableStateOf(showInitially) }

    // Trigger delayed appearance on first composition
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this wait once each time the view enters composition, and
        // never again on recomposition. If the view leaves composition within 800ms, the coroutine
        // is cancelled and the content is not shown. On re-entry, remember starts again from
        // showInitially and the wait restarts.
        delay(800)
        // Nothing sets show back to false, so once visible the view stays visible while it remains
        // composed. When showInitially is true, this write changes nothing. Because remember has
        // no key, a later change to showInitially is ignored.
        show = true
    }

    // Wrap content in animated visibility
    EvtalixAnimatedVisibilityWrapper(show) {
        // The caller's modifier goes on this Column inside the wrapper, not on the wrapper itself.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both branches share the same padding, 0.75 alpha and maxLines = 1, so a message
            // longer than one line is cut off. Only the text style differs between them.
            if (showImage) {
                // Image mode: Info icon with large text
                // Info icon (50dp)
                Image(
                    Icons.TwoTone.Info,
                    contentDescription = stringResource(R.string.info_icon),
                    modifier = Modifier.size(50.dp),
                    colorFilter = ColorFilter.tint(
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
                    )
                )

                // Large message text
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(2.dp)
                        .wrapContentSize(align = Alignment.TopStart),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
            } else {
                // Text-only mode: Italic message
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(2.dp)
                        .wrapContentSize(align = Alignment.TopStart),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge.copy(fontStyle = FontStyle.Italic)
                )
            }
        }
    }
}
