/*
 * Shifts the animatable offset by a delta at once, without animation, relative to its current
 * value.
 */
package ai.evtalix.aircontrol2.ui.widgets.duration_picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun Animatable<Float, AnimationVector1D>.snapAnimatedOffsetBy(delta: Float) {
    with(this) { snapTo(value + delta) }
}
