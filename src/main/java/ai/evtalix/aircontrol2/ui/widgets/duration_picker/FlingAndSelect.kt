package ai.evtalix.aircontrol2.ui.widgets.duration_picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.exponentialDecay
import kotlin.math.abs

/**
 * Triggers the flinging effect to the picker column. Flattening the numbers to get an "orderly" focus.
 *
 * @param list The given list of numbers.
 * @param value The currently selected value.
 * @param velocity The velocity of the fling effect.
 * @param onValueChange The action to be executed when the finger lift from the screen.
 */
private suspend fun <T> Animatable<Float, AnimationVector1D>.flingAndSelect(
        list: List<T>,
        value: T,
        velocity: Float,
        halfNumbersColumnHeightPx: Float,
        onValueChange: (selectedItem: T) -> Unit,
) {
    // The fling target is rounded to the nearest multiple of halfNumbersColumnHeightPx so it ends
    // on an item, for example 260 with 100 becoming 300.
    fling(
            initialVelocity = velocity,
            animationSpec = exponentialDecay(frictionMultiplier = 2f),
            adjustTarget = { offsetTarget ->
                val mod = offsetTarget.rem(halfNumbersColumnHeightPx).let { target ->
                    listOf(-halfNumbersColumnHeightPx, 0f, halfNumbersColumnHeightPx)
                            .minByOrNull { abs(it - target) }!!
                }
                mod + (offsetTarget / halfNumbersColumnHeightPx).toInt() * halfNumbersColumnHeightPx
            }
    ).endState.value.also {
        // The settled offset picks the selected item relative to the current value.
        onValueChange(list[getItemIndexForOffset(list, value, it, halfNumbersColumnHeightPx)])
    }
    // The offset resets so the new selection is centred at zero.
    snapTo(0f)
}
