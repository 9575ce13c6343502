/*
 * Provides a swipe-to-delete wrapper: DismissableBox hosts caller content in a SwipeToDismissBox
 * that only allows dismissal by swiping from end to start, and DismissBackground draws what is
 * revealed underneath. Both read the same caller-owned SwipeToDismissBoxState, so the background's
 * color and delete icon follow the swipe direction as it changes.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun DismissBackground(dismissState: SwipeToDismissBoxState, iconTint: Color) {
    // Only an end-to-start swipe gets the error color; at rest or start-to-end the background is
    // transparent, so nothing shows behind the content.
    val color = when (dismissState.dismissDirection) {
        SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.error
        SwipeToDismissBoxValue.StartToEnd -> Color.Transparent
        SwipeToDismissBoxValue.Settled -> Color.Transparent
    }
    // The icon is hidden by alpha rather than removed, so the Row keeps the same layout in every
    // state.
    val alpha = when (dismissState.dismissDirection) {
        SwipeToDismissBoxValue.EndToStart -> 1f
        SwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.Settled -> 0f
    }
    Row(modifier = Modifier
        .fillMaxSize()
        .background(color)
        .padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement  = Arrangement.SpaceBetween) {
        // This empty Spacer and SpaceBetween push the icon to the end edge, the side exposed by an
        // end-to-start swipe.
        Spacer(modifier = Modifier)
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(R.string.delete),
            modifier = Modifier
                .alpha(alpha),
            tint = iconTint
        )
    }
}

@Composable
fun DismissableBox(dismissState: SwipeToDismissBoxState, iconTint: Color, content: @Composable () -> Unit) {
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { DismissBackground(dismissState, iconTint) },
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        content = { content() }
    )
}
