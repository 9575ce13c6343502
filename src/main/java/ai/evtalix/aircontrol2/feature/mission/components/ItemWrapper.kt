/*
 * Draws caller-supplied composable content on a rounded panel filled with the theme's
 * surfaceVariant color, inside a padded full-width column, with two identical previews under
 * EvtalixTheme.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ItemWrapper(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The color is read during composition because the drawBehind lambda runs in the draw phase,
    // where MaterialTheme cannot be read.
    val surfaceContainerLow = MaterialTheme.colorScheme.surfaceVariant
    Box(
        modifier = modifier.drawBehind {
            // The corner radius is 24 pixels, not dp, so on-screen rounding varies with screen
            // density.
            drawRoundRect(color =  surfaceContainerLow, cornerRadius = CornerRadius(24f, 24f))
        },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
@Preview
@Composable
fun ItemWrapperPreview() {
    EvtalixTheme {
        ItemWrapper() {
            EvtalixText("I am the content")
        }
    }
}

@Preview
@Composable
fun ItemWrapperPreviewDark() {
    EvtalixTheme {
        ItemWrapper() {
            EvtalixText("I am the content")
        }
    }
}
