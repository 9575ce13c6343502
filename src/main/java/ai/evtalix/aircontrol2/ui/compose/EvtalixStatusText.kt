/*
 * Draws a status label as text on a rounded plate, with both colours taken from one ColorSet:
 * surfaceColor fills the plate and onSurfaceColor colours the text. The small flag picks bodySmall
 * or titleMedium from MaterialTheme.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The background fills the Box's full measured size, not just the text. A fixed-size modifier
 * therefore gets a larger plate than the text needs; so does widthFillMax. showStatusDot puts a dot
 * in the text colour before the text.
 */
@Composable
fun EvtalixStatusText(
    modifier: Modifier = Modifier,
    text: String,
    colorSet: ColorSet,
    small: Boolean = false,
    showStatusDot: Boolean = false,
    widthFillMax: Boolean = false
) {
    // The caller's modifier comes first, so a fixed width it sets still wins over fillMaxWidth.
    // drawBehind comes last, so it paints whatever size the chain resolves to.
    Box(
        modifier = modifier
            .then(if (widthFillMax) Modifier.fillMaxWidth() else Modifier)
            .drawBehind {
                // CornerRadius here is in pixels, so the corners are 4 px at any screen density.
                drawRoundRect(
                    color = Color(colorSet.surfaceColor),
                    cornerRadius = CornerRadius(4f)
                )
            }
    ) {
        // The padding sits on the Text, so a wrapped plate extends 16 dp wider and 8 dp taller
        // than the text.
        Text(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp)
                .wrapContentSize(Alignment.BottomStart),
            text = if (showStatusDot) "\u25CF $text" else text,
            color = Color(colorSet.onSurfaceColor),
            style = if (small) MaterialTheme.typography.bodySmall else MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Fixed at 300 by 50 dp, so the plate fills that whole area around the small text.
 */
@Preview
@Composable
fun EvtalixStatusTextPreview() {
    EvtalixTheme {
        EvtalixStatusText(
            text = "Autonomous",
            colorSet = PrimaryColors,
            small = true,
            modifier = Modifier
                .width(300.dp)
                .height(50.dp)
        )
    }
}

/**
 * No size is given, so the plate shrinks to the text plus its padding.
 */
@Preview
@Composable
fun EvtalixStatusTextNoLabelPreview() {
    EvtalixTheme {
        EvtalixStatusText(
            text = "Low Battery",
            colorSet = WarningColors,
            small = false,
            modifier = Modifier
                .wrapContentSize()
        )
    }
}
