/*
 * Hosts the view-based FabulousShimmerView inside Compose at a fixed size, clipped to rounded
 * corners. Dp sizes are converted to pixels with the current density, and the theme surface color
 * is converted to ARGB. These values are then passed to the view's setters inside a remembered
 * factory. When any of them changes, a new factory is built and keyed, so a fresh view replaces
 * the old one.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.widgets.FabulousShimmerView
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun FabulousShimmerView(modifier: Modifier, height: Dp, width: Dp, cornerRadius: Dp) {
    // Converts with the screen density; for example, 128.dp at density 2.0 becomes 256f pixels.
    val pxHeight = with(LocalDensity.current) { height.toPx() }
    val pxWidth = with(LocalDensity.current) { width.toPx() }
    val pxCornerRadius = with(LocalDensity.current) { cornerRadius.toPx() }

    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()

    // The clip uses the same cornerRadius that the view receives in pixels, so the Compose outline
    // matches the view's own corners.
    Box(modifier.width(width).height(height).clip(RoundedCornerShape(cornerRadius)),
            contentAlignment = Alignment.TopStart) {
        // All four converted values are keys, so a theme change that alters the surface color also
        // builds a new factory.
        val composed = remember(pxHeight, pxWidth, pxCornerRadius, backgroundColor) {
            {context: Context ->
                FabulousShimmerView(context).apply {
                    setWidth(pxWidth)
                    setHeight(pxHeight)
                    setCornerRadius(pxCornerRadius)
                    setBackgroundColor(backgroundColor)
                }
            }
        }
        // AndroidView calls its factory only once, so a rebuilt lambda makes a new view.
        key(composed) {
            AndroidView(factory = composed)
        }
    }
}

@Preview
@Composable
private fun FabulousShimmerViewPreview() {
    EvtalixTheme {
        // The preview renders a 64 dp wide, 128 dp tall shimmer with 24 dp corners.
        FabulousShimmerView(Modifier, 128.dp, 64.dp, 24.dp)
    }
}
