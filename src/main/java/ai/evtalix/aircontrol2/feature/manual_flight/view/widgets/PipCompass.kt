/*
 * Draws a clickable circular compass image with a small white "N" badge over its top edge.
 * PipCompass stacks the image and a LetterCircle in one Box, and LetterCircle can be reused for
 * any short label. The previews set up only the theme and show no compass content.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PipCompass(painter: Painter, size: Dp, contentDescription: String, onClick: () -> Unit) {
    // The Box takes its size from the larger child, usually the image, so the 25 dp badge at
    // TopCenter overlaps the top of the ring.
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        // Main Compass Image
        Box(
            modifier = Modifier.align(Alignment.BottomStart),
        ) {
            // Modifier order matters: size comes before padding, so the visible circle is size
            // minus 24 dp (100 dp gives a 76 dp circle). Clickable comes after clip, so both the
            // touch area and the ripple are limited to that inner circle.
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(size)
                    .padding(12.dp)
                    .border(2.dp, Color.White, CircleShape)
                    .clip(CircleShape)
                    .clickable(onClick = onClick),
                contentScale = ContentScale.Crop
            )
        }
        // "N" Label at the Top
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter),
        ) {
            // The size is a plain Int that LetterCircle turns into dp.
            LetterCircle("N", size = 25)
        }
    }
}

@Composable
fun LetterCircle(
    letter: String,
    textColor: Color = Color.Black,
    size: Int = 40
) {
    Surface(
        modifier = Modifier
            .padding(0.dp)
            .size(size.dp)
            .clip(CircleShape)
            .background(Color.White),
        color = Color.White,
        shadowElevation = 16.dp,
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The fixed 12 sp font does not scale with the circle size, so long labels may be
            // clipped in small circles.
            Text(
                text = letter,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                color = textColor,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily.Default,
            )
        }
    }
}

/**
 * The theme block is empty, so both previews render no compass.
 */
@Preview
@Composable
fun PipCompassPreview() {
    EvtalixTheme {
    }
}


@Preview
@Composable
fun PipCompassPreviewDark() {
    EvtalixTheme {
    }
}
