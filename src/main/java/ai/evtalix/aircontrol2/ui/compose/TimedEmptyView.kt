/*
 * Shows a one-line message, optionally under a tinted info icon, to mark an empty panel. A
 * remembered flag starts at showImmediately, and a launched effect sets it to true after 800 ms.
 * AnimatedVisibility animates the content in when that flag flips. Two previews render the view on
 * light and dark backgrounds.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * UI element indicating no data found within a screen panel.
 */
@Composable
fun TimedEmptyView(
    modifier: Modifier = Modifier,
    message: String,
    showImage: Boolean = true,
    showImmediately: Boolean = false
) {

    // Becomes visible after a short delay unless shown immediately
    val show = remember { mutableStateOf(showImmediately) }
    // Keyed on Unit, this runs once per entry into composition. remember reads showImmediately
    // only on the first composition, so a later change to it has no effect. When it is already
    // true, the delayed assignment changes nothing.
    LaunchedEffect(Unit) {
        delay(800)
        show.value = true
    }

    // If the view leaves composition before the 800 ms pass, the effect is cancelled, so the
    // content never appears.
    AnimatedVisibility(visible = show.value) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With the image, the message uses the larger titleLarge style. Without it, the text
            // drops to italic bodyLarge. Both use the same 75% alpha onSurface colour.
            if (showImage) {
                Image(
                    Icons.TwoTone.Info,
                    contentDescription = stringResource(R.string.info_icon),
                    modifier = Modifier.size(50.dp),
                    colorFilter = ColorFilter.tint(
                        color =
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
                    )
                )

                // maxLines = 1 keeps a long message on a single line instead of wrapping it.
                Text(
                    text = message,
                    modifier = Modifier.padding(2.dp).wrapContentSize(align = Alignment.TopStart),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            else {

                Text(
                    text = message,
                    modifier = Modifier.padding(2.dp).wrapContentSize(align = Alignment.TopStart),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge.copy(fontStyle = FontStyle.Italic)
                )
            }
        }
    }
}

@Preview(
    name = "Timed Empty View Preview - Light",
    group = "Screen Elements - Alternative",
    showBackground = true,
    backgroundColor = 0xFFBBBBBB
)
@Composable
fun TimedEmptyViewPreview() {
      // Passes false explicitly, while the dark preview relies on the theme's default argument.
      EvtalixTheme(false) {
        // The unnamed "Empty" binds to message, the second parameter, which Kotlin allows because
        // the named argument before it sits in its own position. showImage defaults to true, so
        // the icon is drawn.
        TimedEmptyView(modifier = Modifier,"Empty" )
    }
}

@Preview(
    name = "Timed Empty View Preview - Dark",
    group = "Screen Elements - Alternative",
    showBackground = true,
    backgroundColor = 0xFF202020
)
@Composable
fun TimedEmptyViewPreviewDark() {
    EvtalixTheme {
        TimedEmptyView(modifier = Modifier,"Empty", )
    }
}
