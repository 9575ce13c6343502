/*
 * Draws a small red circular icon button that reports taps through a callback, and a container
 * that lays a corner element over a main element, with previews of both. The container's outer box
 * takes the intrinsic maximum width and height of its children. When the corner is shown, the main
 * content is inset on every side by cornerSize, and the corner content is drawn on top, aligned to
 * the chosen corner of that larger box.
 */
package ai.evtalix.aircontrol2.ui.compose.controls

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.ext.conditional
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DeleteButton(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    iconSize: Dp = 16.dp,
    onClick: () -> Unit
) {
    // Modifier order matters: clip comes before size and background, so the red fill and the touch
    // ripple are cut to a circle. The caller's modifier is applied before all three.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .clip(CircleShape)
            .size(size)
            .background(color = Color.Red)
    ) {
        // iconSize is independent of size, so with the defaults a 16dp icon sits centred in a 24dp
        // red circle.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_24),
            contentDescription = stringResource(id = R.string.delete_document_icon),
            modifier = Modifier.size(iconSize),
            tint = Color.White
        )
    }
}

@Composable
fun CornerContainer(
    hasCorner: Boolean,
    cornerPosition: CornerPosition,
    cornerSize: Dp,
    cornerContent: @Composable () -> Unit,
    mainContent: @Composable () -> Unit
) {
    // Start and End follow layout direction, so LEFT and RIGHT trade places in right-to-left
    // layouts.
    val cornerAlignment = when (cornerPosition) {
        CornerPosition.TOP_LEFT -> Alignment.TopStart
        CornerPosition.TOP_RIGHT -> Alignment.TopEnd
        CornerPosition.BOTTOM_LEFT -> Alignment.BottomStart
        CornerPosition.BOTTOM_RIGHT -> Alignment.BottomEnd
    }
    // Intrinsic sizing lets the fillMaxSize overlay match the padded main content instead of
    // filling the parent; for example, 120dp main content with a 12dp inset gives a 144dp box.
    Box(Modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Max)) {
        // The main content is inset by cornerSize only while corner content is shown
        Box(
            modifier = Modifier.conditional(
                hasCorner
            ) {
                padding(cornerSize)
            }
        ) {
            mainContent()
        }
        // The corner content is composed after the main content, so it paints over it.
        if (hasCorner) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // cornerSize does not limit the corner element's size, so a 48dp element in a 12dp
                // inset overlaps the main content by 36dp, as in the preview.
                Box(
                    modifier = Modifier.align(cornerAlignment)
                ) {
                    cornerContent()
                }
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDeleteButton() {
    DeleteButton {  }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewCornerContainer() {
    CornerContainer(
        hasCorner = true,
        cornerPosition = CornerPosition.TOP_RIGHT,
        cornerSize = 12.dp,
        cornerContent = {
            Box(modifier = Modifier.size(48.dp).background(color = Color.Red))
        },
        mainContent = {
            Box(modifier = Modifier.size(120.dp).background(color = Color.Blue))
        }
    )
}

@Preview(showSystemUi = true)
@Composable
fun PreviewCornerContainer_NoCorner() {
    // Same inputs as the previous preview but hidden, so cornerSize adds no inset and only the
    // 120dp box shows.
    CornerContainer(
        hasCorner = false,
        cornerPosition = CornerPosition.TOP_RIGHT,
        cornerSize = 12.dp,
        cornerContent = {
            Box(modifier = Modifier.size(48.dp).background(color = Color.Red))
        },
        mainContent = {
            Box(modifier = Modifier.size(120.dp).background(color = Color.Blue))
        }
    )
}
