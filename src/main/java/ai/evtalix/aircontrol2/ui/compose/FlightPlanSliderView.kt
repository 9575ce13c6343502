/*
 * Builds a labeled slider control: a title and range label on top, then a row with a minus button,
 * a slider, a plus button and a text field. The two public overloads take Int or Double values,
 * convert the value and range to Float, and hand them to the private BaseLabeledSliderView. That
 * view lays out the labels and then calls FlightPlanSliderButtonRow. Nothing here stores state:
 * the caller passes in both value and currentTextValue and gets every change back through
 * onSliderChange, onTextChange and onDone.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Only the range endpoints are converted, so -80..-40 becomes -80f..-40f. The slider has no steps,
 * so a drag can report fractional values such as -45.37f through onSliderChange, and any rounding
 * is up to the caller.
 */
@Composable
fun LabeledSliderButtonRow(
    value: Int,
    currentTextValue: String,
    rangeLabel: String,
    titleLabel: String,
    valueRange: IntRange,
    onDone: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onTextChange: (String) -> Unit,
    increment: Float = 1f,
) {
    BaseLabeledSliderView(
        value.toFloat(),
        currentTextValue,
        rangeLabel,
        titleLabel,
        valueRange.first.toFloat()..valueRange.last.toFloat(),
        onDone,
        onSliderChange,
        onTextChange,
        increment,
    )
}

/**
 * Converting from Double to Float drops any precision beyond Float, for both the value and the two
 * range endpoints.
 */
@Composable
fun LabeledSliderButtonRow(
    value: Double,
    currentTextValue: String,
    rangeLabel: String,
    titleLabel: String,
    valueRange: ClosedFloatingPointRange<Double>,
    onDone: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onTextChange: (String) -> Unit,
    increment: Float = 1f,
) {
    BaseLabeledSliderView(
        value.toFloat(),
        currentTextValue,
        rangeLabel,
        titleLabel,
        valueRange.start.toFloat()..valueRange.endInclusive.toFloat(),
        onDone,
        onSliderChange,
        onTextChange,
        increment,
    )
}

/**
 * The one enabled flag is passed to both buttons, the slider and the text field, so they are
 * always enabled or disabled together.
 */
@Composable
fun FlightPlanSliderButtonRow(
    value: Float,
    currentTextValue: String,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float>,
    onDone: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onTextChange: (String) -> Unit,
    increment: Float = 1F,
) {
    Row(
        Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        // Built once per composition and shared by both buttons, giving them a transparent
        // background and dark gray content when disabled.
        val sharedButtonColors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent, disabledContentColor = Color.DarkGray
        )
        // The new value is not clamped to valueRange here: with value -80, a range starting at -80
        // and increment 1, the callback gets -81.
        Button(
            onClick = { onSliderChange(value - increment) },
            enabled = enabled,
            colors = sharedButtonColors
        ) {
            Icon(
                Icons.Rounded.Remove, contentDescription = "Remove Icon"
            )
        }
        // weight(1F) lets the slider take whatever width is left after the two buttons and the
        // text field.
        FlightPlanSlider(
            Modifier.weight(1F),
            value,
            enabled = enabled,
            valueRange = valueRange,
            onSliderChange = onSliderChange
        )
        // This mirrors the minus button and has the same lack of clamping: at the top of the range
        // it reports value plus increment.
        Button(
            onClick = { onSliderChange(value + increment) },
            enabled = enabled,
            colors = sharedButtonColors
        ) {
            Icon(
                Icons.Rounded.Add, contentDescription = "Add Icon"
            )
        }
        // The field shows currentTextValue rather than value, so the caller has to keep the text
        // and the number matching.
        FlightPlanTextField(
            enabled,
            35.dp,
            currentTextValue,
            60.dp,
            onDone,
            onTextChange
        )
    }
}

@Composable
fun FlightPlanSlider(
    modifier: Modifier,
    value: Float,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float>,
    onSliderChange: (Float) -> Unit
) {
    // Each drag position goes straight to onSliderChange, so the slider only moves if the caller
    // recomposes it with the new value.
    Slider(
        modifier = modifier,
        value = value,
        onValueChange = onSliderChange,
        enabled = enabled,
        valueRange = valueRange,
        colors = SliderDefaults.colors(
            thumbColor = colorResource(id = R.color.white),
            activeTrackColor = colorResource(id = R.color.white),
            disabledActiveTrackColor = Color.LightGray,
            inactiveTrackColor = Color.Gray,
            disabledThumbColor = Color.LightGray,
            disabledInactiveTrackColor = Color.DarkGray
        )
    )
}

@Composable
private fun BaseLabeledSliderView(
    value: Float,
    currentTextValue: String,
    rangeLabel: String,
    titleLabel: String,
    valueRange: ClosedFloatingPointRange<Float>,
    onDone: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onTextChange: (String) -> Unit,
    increment: Float = 1f,
) {
    // The title and range label share one row and sit at opposite ends, 2.dp above the slider row.
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = titleLabel, color = colorResource(id = R.color.white))
            Text(text = rangeLabel, color = Color.Gray)
        }
        // enabled is not passed, so rows built through this path always use its default of true.
        FlightPlanSliderButtonRow(
            value = value,
            currentTextValue = currentTextValue,
            valueRange = valueRange,
            onDone = onDone,
            onSliderChange = onSliderChange,
            onTextChange = onTextChange,
            increment = increment,
        )
    }
}

@Preview
@Composable
private fun ContentPreview() {
    val valueRange = -80..-40
    // The remembered no-op lambdas keep the same instances across recompositions of the preview.
    val onDone = remember { { } }
    val onSliderChange = remember { { it: Float -> } }
    val onTextChange = remember { { it: String -> } }

    LabeledSliderButtonRow(
        value = -45,
        currentTextValue = "-45",
        rangeLabel = "(-85~40o)",
        titleLabel = "Gimbal Pitch (Oblique)",
        valueRange = valueRange,
        onDone = onDone,
        onSliderChange = onSliderChange,
        onTextChange = onTextChange,
    )
}
