// Stands in for com.dokar.sheets (compose-sheets, Compose bottom sheets), which no registry here
// serves. Written from the callers in feature/mission.

package com.dokar.sheets

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Whether a sheet is shown.
 */
enum class BottomSheetValue {
    Collapsed,
    Expanded
}

/**
 * Shown/hidden state of a [BottomSheet]. [expand] and [collapse] suspend while the sheet slides.
 */
@Stable
class BottomSheetState(initialValue: BottomSheetValue) {
    private val progress = Animatable(if (initialValue == BottomSheetValue.Expanded) 1f else 0f)

    /** True from the start of [expand] until [collapse] has slid the sheet out. */
    var visible by mutableStateOf(initialValue == BottomSheetValue.Expanded)
        private set

    /** How far the sheet is out: 0 hidden, 1 fully expanded; follows animations and drags. */
    val dragProgress: Float
        get() = progress.value

    suspend fun expand() {
        visible = true
        progress.animateTo(1f)
    }

    suspend fun collapse() {
        progress.animateTo(0f)
        visible = false
    }

    /** Moves the sheet by a drag of [delta] (a fraction of its height, positive downwards). */
    internal suspend fun dragBy(delta: Float) {
        progress.snapTo((progress.value - delta).coerceIn(0f, 1f))
    }

    /** Ends a drag: a fling or a sheet dragged out more than half way closes it. */
    internal suspend fun settle(velocityFraction: Float) {
        val close = when {
            velocityFraction > FLING_FRACTION -> true
            velocityFraction < -FLING_FRACTION -> false
            else -> progress.value < 0.5f
        }
        if (close) collapse() else expand()
    }

    private companion object {
        /** Sheet heights per second that count as a fling. */
        const val FLING_FRACTION = 1.5f
    }
}

@Composable
fun rememberBottomSheetState(initialValue: BottomSheetValue): BottomSheetState =
    remember { BottomSheetState(initialValue) }
