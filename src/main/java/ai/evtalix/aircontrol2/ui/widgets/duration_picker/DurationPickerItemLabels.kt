/*
 * Draws one picker column: the current item plus any neighbour above and below, each fading with
 * the column's animated offset but never dropping below minimumAlpha.
 */
package ai.evtalix.aircontrol2.ui.widgets.duration_picker

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import kotlin.math.max

/**
 * Displays the labels of the items in the picker for each column.
 */
private class DurationPickerItemLabels<T>(
        private val indexOfElement: Int,
        private val label: (item: T) -> String,
        private val list: List<T>,
        private val baseLabelModifier: Modifier,
        private val halfNumbersColumnHeight: Dp,
        private val minimumAlpha: Float,
        private val coercedAnimatedOffset: Float,
        private val halfNumbersColumnHeightPx: Float
) {

    @Composable
    operator fun invoke() {
        // The previous label sits half a column up and brightens as the offset turns positive.
        if (indexOfElement > 0) {
            Label(
                    text = label(list[indexOfElement - 1]),
                    modifier = baseLabelModifier
                            .offset(y = -halfNumbersColumnHeight)
                            .alpha(max(minimumAlpha, coercedAnimatedOffset / halfNumbersColumnHeightPx)),
            )
        }
        // Example: with halfNumbersColumnHeightPx 100 and offset 40, this label gets alpha 0.6,
        // the previous one 0.4, and the next one falls back to minimumAlpha.
        Label(
                text = label(list[indexOfElement]),
                modifier = baseLabelModifier
                        .alpha(
                                max(
                                        minimumAlpha,
                                        1 - abs(coercedAnimatedOffset) / halfNumbersColumnHeightPx
                                )
                        ),
        )

        // Both bounds checks skip a missing neighbour, so the first and last items never index
        // outside the list.
        if (indexOfElement < list.size - 1) {
            Label(
                    text = label(list[indexOfElement + 1]),
                    modifier = baseLabelModifier
                            .offset(y = halfNumbersColumnHeight)
                            .alpha(max(minimumAlpha, -coercedAnimatedOffset / halfNumbersColumnHeightPx)),
            )
        }
    }
}
