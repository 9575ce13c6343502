/*
 * Builds a duration picker out of three vertically dragged number wheels, one for each of the
 * first, second and third fields of a DurationData, with a dialog that wraps them.
 * DurationPickerDialog holds the working selection and passes it down through DurationPicker and
 * HoursNumberPicker to one ListItemPicker per field. Each wheel keeps its drag displacement in an
 * Animatable. When a drag ends, it flings to a whole item step, turns the resting offset into a
 * list index and reports that item upward. It then resets its offset to zero, so the wheel only
 * shows the new item once the caller passes the updated value back down.
 */
package ai.evtalix.aircontrol2.ui.widgets.duration_picker

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixAlertDialog
import ai.evtalix.aircontrol2.ui.compose.UpdateFieldTextButton
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Forwards to HoursNumberPicker at full width with 8dp padding and without leading zeros. The
 * third wheel's default values are 0, 15, 30 and 45.
 */
@Composable
fun DurationPicker(
    modifier: Modifier = Modifier,
    allDay: Boolean,
    duration: DurationData,
    firstRange: Iterable<Int> = 0..365,
    secondRange: Iterable<Int> = 0..23,
    thirdRange: Iterable<Int> = (0..45 step 15),
    firstLabel: String = "d",
    secondLabel: String = "h",
    thirdLabel: String = "m",
    onValueChange: (DurationData) -> Unit
) {
    HoursNumberPicker(
        modifier = modifier.fillMaxWidth().padding(8.dp),
        value = duration,
        allDay = allDay,
        leadingZero = false,
        firstRange = firstRange,
        secondRange = secondRange,
        thirdRange = thirdRange,
        onValueChange = onValueChange,
        firstLabel = firstLabel,
        secondLabel = secondLabel,
        thirdLabel = thirdLabel,
    )
}

/**
 * Lays out three wheels, each followed by its label, in one centred row. A wheel's change copies
 * the current value and replaces only that wheel's field. When allDay is set, the second and third
 * wheels are disabled and their labels are drawn at half alpha, while the first wheel stays
 * usable.
 */
@Composable
fun HoursNumberPicker(
    modifier: Modifier = Modifier,
    value: DurationData,
    allDay: Boolean = false,
    leadingZero: Boolean = false,
    firstLabel: String = "d",
    secondLabel: String = "h",
    thirdLabel: String = "m",
    firstRange: Iterable<Int> = (0..365),
    secondRange: Iterable<Int> = (0..23),
    thirdRange: Iterable<Int> = (0..45 step 15),
    onValueChange: (DurationData) -> Unit,
    style: TextStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface),
) {
    Row(modifier = modifier.wrapContentSize(), Arrangement.Start, Alignment.CenterVertically) {
        // With leadingZero, single-digit values get a zero prefix, so 7 shows as "07";
        // DurationPicker passes false, so it shows "7".
        NumberPicker(
            modifier = Modifier.width(25.dp).weight(1f),
            format = { (if (leadingZero && abs(it) < 10) "0" else "") + it },
            value = value.first,
            onValueChange = { onValueChange(value.copy(first = it)) },
            range = firstRange,
            style = style
        )
        Text(
            text = firstLabel,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        NumberPicker(
            modifier = Modifier.width(25.dp).weight(1f),
            enabled = !allDay,
            format = { (if (leadingZero && abs(it) < 10) "0" else "") + it },
            value = value.second,
            onValueChange = { onValueChange(value.copy(second = it)) },
            range = secondRange,
            style = style
        )

        Text(
            text = secondLabel,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = if (!allDay) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = .5f),
            textAlign = TextAlign.Center
        )

        NumberPicker(
            modifier = Modifier.width(25.dp).weight(1f),
            enabled = !allDay,
            format = { (if (leadingZero && abs(it) < 10) "0" else "") + it },
            value = value.third,
            onValueChange = { onValueChange(value.copy(third = it)) },
            range = thirdRange,
            style = style
        )

        Text(
            text = thirdLabel,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = if (!allDay) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = .5f),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows centred text for one wheel item. Its pointerInput block is keyed on Unit, so the listening
 * loop starts once and runs as long as the label stays in composition.
 */
@Composable
fun Label(
    text: String,
    modifier: Modifier,
    ) {
    Text(
        text = text,
        modifier = modifier.pointerInput(Unit) {
            // Observe pointer events without consuming them so drags still reach the picker
            while (true) {
                awaitPointerEventScope {
                    awaitPointerEvent()
                }
            }
        },
        textAlign = TextAlign.Center
    )
}

/**
 * Copies the range into a list on every composition and hands it to ListItemPicker by position.
 * The divider colour defaults to onSurface here, instead of ListItemPicker's own primary default.
 */
@Composable
private fun NumberPicker(
    modifier: Modifier = Modifier,
    enabled:Boolean = true,
    format: (Int) -> String = { it.toString() },
    value: Int,
    onValueChange: (Int) -> Unit,
    color: Color = MaterialTheme.colorScheme.onSurface,
    range: Iterable<Int>,
    style: TextStyle = LocalTextStyle.current
) {
    ListItemPicker(
        modifier = modifier,
        enabled,
        format,
        value,
        onValueChange,
        color,
        range.toList(),
        style
    )
}

/**
 * Moves back one index for each whole half-item of offset, truncating toward zero, and clamps the
 * result to the list. For example, with value at index 5 and a 40px step, an offset of 85 gives
 * 85/40 → 2 and index 3, while −85 gives index 7. A value missing from the list gives indexOf −1,
 * which clamps to 0 when the offset is 0.
 */
fun <T> getItemIndexForOffset(range: List<T>,  value: T, offset: Float, halfNumbersColumnHeightPx: Float): Int {
    return max(0, min(range.indexOf(value) - (offset / halfNumbersColumnHeightPx).toInt(), range.size - 1))
}

@Composable
fun <T> ListItemPicker(
    modifier: Modifier = Modifier,
    enabled:Boolean = true,
    format: (T) -> String = { it.toString() },
    value: T,
    onValueChange: (T) -> Unit,
    color: Color = MaterialTheme.colorScheme.primary,
    list: List<T>,
    style: TextStyle = LocalTextStyle.current
) {
    // One item takes 80dp; half of that is both the gap between neighbouring labels and the drag
    // distance that moves one item.
    val itemHeight = 80.dp
    val halfItemHeight = itemHeight / 2
    val centeringPadding = itemHeight / 3
    val edgeSpacing = 8.dp

    // The step in pixels that every offset-to-index calculation divides by.
    val halfNumbersColumnHeightPx = with(LocalDensity.current) { halfItemHeight.toPx() }

    val scope = rememberCoroutineScope()
    // Remembered across recompositions, so a drag keeps building on the same displacement until
    // the settle step resets it to 0.
    val offset = remember { Animatable(0F) }
    val range = list
    val valueIndex = range.indexOf(value)
    // The offset may move from the current value up to the first item and down to the last one
    val offsetBounds = remember(value, range) {
        -(range.size - 1 - valueIndex) * halfNumbersColumnHeightPx to valueIndex * halfNumbersColumnHeightPx
    }
    // The bounds are re-applied on every composition, so snapTo and fling stop at the first and
    // last items. With 24 items, the value at index 5 and a 40px step, the range is −720 to 200.
    offset.updateBounds(
        lowerBound = offsetBounds.first,
        upperBound = offsetBounds.second
    )
    // Kotlin's % keeps the sign of the offset, so 85 gives 5 and −85 gives −5; this part-step
    // drives the label shift and the fades.
    val middleOffset = offset.value % halfNumbersColumnHeightPx
    // The item drawn in the middle while dragging, derived from the still-unchanged value plus the
    // live offset.
    val itemIndexAtCenter = getItemIndexForOffset(range, value, offset.value, halfNumbersColumnHeightPx)

    // Set by the measure policy from the label box's width and read back by both divider boxes, so
    // the lines match the text column.
    var dividersWidth by remember { mutableStateOf(0.dp) }

    val dragModifier =
        if (enabled) {
            // Each drag delta moves the offset in its own coroutine; the bounds set above clamp it
            // at the list ends.
            val draggableState = rememberDraggableState { delta ->
                scope.launch {
                    offset.snapTo(offset.value + delta)
                }
            }
            // Only enabled wheels respond to drags; a disabled wheel gets half alpha instead.
            modifier.draggable(
                orientation = Orientation.Vertical,
                state = draggableState,
                startDragImmediately = true,
                onDragStopped = { velocity ->
                    scope.launch {
                        // Settle on the nearest item and report it
                        val endValue = offset.fling(
                            initialVelocity = velocity,
                            animationSpec = exponentialDecay(),
                            adjustTarget = { target ->
                                (target / halfNumbersColumnHeightPx).roundToInt() * halfNumbersColumnHeightPx
                            }
                        ).endState.value
                        // Turns the resting offset back into an item and reports it. For example,
                        // a fling aimed at 130px with a 40px step is rounded to 120, which lands
                        // three items before the current one.
                        onValueChange(range[getItemIndexForOffset(range, value, endValue, halfNumbersColumnHeightPx)])
                        // After the reset, the centre shows indexOf(value) again, so the wheel
                        // springs back to the old item unless the caller recomposes with the
                        // reported one.
                        offset.snapTo(0f)
                    }
                }
            )
        } else
            modifier.alpha(alpha = .5f)

    // Remembered without keys, so one policy instance serves every recomposition. It measures each
    // child with the incoming constraints and stacks them top to bottom.
    val layoutMeasurePolicy = remember {
        object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                val placeables: List<Placeable> =
                    measurables.map { measurable: Measurable ->
                        measurable.measure(constraints = constraints)
                    }
                // Relies on there being at least two children; the second one is the label box
                // between the dividers.
                dividersWidth = placeables.drop(1).first().width.toDp()
                // The layout's width is that label box's width, converted from Dp back to whole
                // pixels.
                val maxWidth = dividersWidth.toPx().toInt()
                var maxHeight = 0
                placeables.forEach { placeable ->
                    maxHeight += placeable.height
                }
                // The height is the sum of the children: divider, label box and divider. Each
                // child is placed directly below the previous one.
                return layout(maxWidth, maxHeight) {
                    var initialY = 0
                    placeables.forEach { placeable: Placeable ->
                        placeable.placeRelative(x = 0, y = initialY)
                        initialY += placeable.height
                    }
                }
            }
        }
    }
    // The children are, in order, a top divider, the window of up to three labels shifted by the
    // part-step, and a bottom divider.
    Layout(
        content = {
            Box(
                modifier = modifier
                    .width(dividersWidth)
                    .height(2.dp)
                    .background(color = color)
            )

            Box(modifier = Modifier
                .padding(
                    vertical = edgeSpacing, horizontal = 5.dp
                )
                .offset { IntOffset(x = 0, y = middleOffset.roundToInt()) },
                contentAlignment = Alignment.TopStart
            ) {
                // All labels are centred in the box, and the neighbours sit half an item above or
                // below the centre one.
                val labelModifier = Modifier.align(Alignment.Center)
                ProvideTextStyle(style) {
                    val minimumAlpha = .3f
                    // The previous item is drawn only if one exists. It fades in as the offset
                    // grows positive: with a part-step of 20 out of 40, it is at 0.5, the centre
                    // item is at 0.5, and the next item sits at the 0.3 floor.
                    if (itemIndexAtCenter > 0) {
                        Label(
                            text = format(range[itemIndexAtCenter - 1]),
                            modifier = labelModifier
                                .offset(y = -halfItemHeight)
                                .alpha(max(minimumAlpha, middleOffset / halfNumbersColumnHeightPx))
                        )
                    }
                    Label(
                        text = format(range[itemIndexAtCenter]),
                        modifier = labelModifier
                            .alpha(max(minimumAlpha, 1 - abs(middleOffset) / halfNumbersColumnHeightPx))
                    )
                    // The next item is drawn only below a non-final centre, and it fades in as the
                    // offset goes negative.
                    if (itemIndexAtCenter < range.size - 1) {
                        Label(
                            text = format(range[itemIndexAtCenter + 1]),
                            modifier = labelModifier
                                .offset(y = halfItemHeight)
                                .alpha(max(minimumAlpha, -middleOffset / halfNumbersColumnHeightPx))
                        )
                    }
                }
            }

            Box(modifier = modifier
                .width(dividersWidth)
                .height(2.dp)
                .background(color = color)
            )
        },
        modifier = dragModifier
            //This ensures picker has vertical padding its contents stay centered
            .padding(vertical = centeringPadding + edgeSpacing * 2),
        measurePolicy = layoutMeasurePolicy,
    )
}

/**
 * Edits a local copy of the duration and hands it to onSelect when OK is pressed; Cancel calls
 * onCancel directly. The dialog receives a no-op dismiss request handler and an empty title.
 */
@Composable
fun DurationPickerDialog(
    allDay: Boolean = false,
    duration: DurationData,
    onSelect: (DurationData) -> Unit,
    firstLabel: String = stringResource(R.string.day_abbreviation),
    secondLabel: String = stringResource(R.string.hour_abbreviation),
    thirdLabel: String = stringResource(R.string.min_abbreviation),
    firstRange: Iterable<Int> = (0..365),
    secondRange: Iterable<Int> = (0..23),
    thirdRange: Iterable<Int> = (0..45 step 15),
    onCancel: () -> Unit,
    nonZeroRequired: Boolean = false
) {
    // remember has no key, so this holds the initial duration, and later changes to the duration
    // parameter don't reach it while the dialog stays composed.
    var currentSelection by remember { mutableStateOf<DurationData>(duration) }
    EvtalixAlertDialog(
        onDismissRequest = { },
        confirmButton = {
            UpdateFieldTextButton(
                label = stringResource(R.string.ok).uppercase(),
                onClick = {
                    if (nonZeroRequired) {
                        // When nonZeroRequired is set and this total is 0L, onSelect isn't called,
                        // so pressing OK does nothing here.
                        if (currentSelection.toHoursMinutesSecondsMilliseconds() != 0L) {
                            onSelect(currentSelection)
                        }
                    } else
                        onSelect(currentSelection)
                },
            )
        },
        modifier = Modifier.padding(16.dp),
        dismissButton = {
            UpdateFieldTextButton(
                label = stringResource(R.string.cancel),
                onClick = onCancel,
            )
        },
        title = { },
        text = {
            DurationPicker(
                allDay = allDay,
                duration = currentSelection,
                firstRange = firstRange,
                secondRange = secondRange,
                thirdRange = thirdRange,
                firstLabel = firstLabel,
                secondLabel = secondLabel,
                thirdLabel = thirdLabel,
                onValueChange = {
                    currentSelection = it
                }
            )
        },
        shape = MaterialTheme.shapes.extraSmall,
    )
}

/**
 * When adjustTarget is given, computes where a free decay from the current value would come to
 * rest, adjusts that point, and animates to it with animateTo, starting at the given velocity.
 * When adjustTarget is null, it runs a plain animateDecay instead. The returned result's endState
 * holds the value where motion stopped, which the Animatable's bounds can cut short.
 */
suspend fun Animatable<Float, AnimationVector1D>.fling(
    initialVelocity: Float,
    animationSpec: DecayAnimationSpec<Float>,
    adjustTarget: ((Float) -> Float)?,
    block: (Animatable<Float, AnimationVector1D>.() -> Unit)? = null,
): AnimationResult<Float, AnimationVector1D> {
    // Starts from the Animatable's current value, so the predicted target is relative to the
    // offset the drag left behind.
    val targetValue = animationSpec.calculateTargetValue(value, initialVelocity)
    val adjustedTarget = adjustTarget?.invoke(targetValue)
    return if (adjustedTarget != null) {
        animateTo(
            targetValue = adjustedTarget,
            initialVelocity = initialVelocity,
            block = block
        )
    } else {
        animateDecay(
            initialVelocity = initialVelocity,
            animationSpec = animationSpec,
            block = block
        )
    }
}

/**
 * Renders DurationPicker in EvtalixTheme for DurationData(0, 1, 0) and ignores changes.
 */
@Preview(showBackground = true)
@Composable
fun DurationPickerPreview() {
    EvtalixTheme {
        DurationPicker(allDay = false, duration = DurationData(0,1,0), onValueChange = {})
    }
}

/**
 * Renders the same picker and data as the preview above, also in EvtalixTheme.
 */
@Preview(showBackground = true)
@Composable
fun DurationPickerPreviewDark() {
    EvtalixTheme {
        DurationPicker(allDay = false, duration = DurationData(0,1,0), onValueChange = {})
    }
}
