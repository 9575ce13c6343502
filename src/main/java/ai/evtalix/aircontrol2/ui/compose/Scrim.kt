/*
 * Draws a full-size rectangle whose alpha comes from a lambda at draw time and, only while
 * visible, attaches a tap detector and an accessibility click action that both call the same close
 * callback.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

/**
 * A translucent scrim over the whole composition.
 *
 * Draws [color] at the opacity given by [fraction]. While visible, taps on the scrim are consumed
 * and invoke [onClose]; when invisible, input passes through.
 */
@Composable
fun Scrim(
    visible: Boolean,
    onClose: () -> Unit,
    fraction: () -> Float,
    color: Color,
) {
    val context = LocalContext.current
    // When not visible, the bare Modifier adds no tap handling and no close action; keying
    // pointerInput on onClose restarts the detector whenever a new callback is passed.
    val blockTap = if (!visible) Modifier else Modifier
        .pointerInput(onClose) { detectTapGestures { onClose() } }
        .semantics(mergeDescendants = true) {
            contentDescription = context.getString(R.string.close)
            // Returning true reports the accessibility click as handled.
            onClick {
                onClose()
                true
            }
        }
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .then(blockTap),
    ) {
        // Because fraction is read inside the draw block, a fraction of 0.2 draws the color at 20%
        // opacity.
        drawRect(
            color = color,
            alpha = fraction(),
        )
    }
}

@Preview
@Composable fun PreviewScrim() {
    Scrim(
        visible = true,
        onClose = {},
        fraction = { 0.2f },
        color = Color.Black,
    )
}
