/*
 * Shows the syncing-state icon through ActionButton and spins it without end while it is in
 * composition. A launched effect drives an Animatable, copies each frame's value into a state
 * holder, and a graphics layer reads that value to rotate the icon.
 */
package ai.evtalix.aircontrol2.feature.mission.components.buttons

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun SyncingItemActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: () -> Unit
) {
    // This angle is read inside the graphicsLayer block below, so each animation frame's write
    // updates the icon's rotation.
    var currentRotation by remember { mutableStateOf(0f) }
    // The Animatable is remembered so it keeps its value across recompositions, and it starts from
    // the initial angle of 0.
    val rotateAnim = remember { Animatable(currentRotation) }

    // Spins a full turn every 2 seconds, forever, tracking the current angle
    LaunchedEffect(true) {
        // The target is computed once, when the effect starts: 0 + 360 = 360. With Restart, each
        // cycle jumps from 360 back to 0, which looks the same on screen. The constant key means
        // the effect launches once and is cancelled when the button leaves composition.
        rotateAnim.animateTo(
            targetValue = currentRotation + 360f,
            animationSpec = infiniteRepeatable(
                tween(2000, easing = LinearEasing),
                RepeatMode.Restart
            )
        ) { currentRotation = value }
    }

    // Rotating in a graphics layer turns only the drawn icon, so the button's layout bounds and
    // touch area stay the same.
    ActionButton(
        modifier = modifier.graphicsLayer { rotationZ = currentRotation },
        enabled = enabled,
        tint = color,
        drawable = R.drawable.ic_item_action_syncing,
        contentDescription = stringResource(R.string.syncing_icon),
        onClick = onClick
    )
}

@Preview
@Composable
fun SyncingItemActionButtonPreview() {
    EvtalixTheme(false) {
        SyncingItemActionButton(
            onClick = {}
        )
    }
}
