/*
 * Shows or hides content with a fixed animation pair: appearing fades in from 30% opacity, while
 * disappearing slides out vertically, collapses its height and fades out all at once.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable

@Composable
fun EvtalixAnimatedVisibilityWrapper(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        content()
    }
}
