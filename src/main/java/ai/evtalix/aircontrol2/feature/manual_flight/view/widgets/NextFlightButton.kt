/*
 * Draws a flight timer button whose label, container colour and icon are picked from the current
 * ManualDurationState, and passes clicks straight to the caller's onClick. NextFlightButton
 * resolves those three values in a single when, then stacks a circled icon at the start and a bold
 * white centred label inside a Box. OutlinedCircularIcon builds that circled icon from a
 * transparent bordered circle with a tinted icon sized relative to the circle. Three previews show
 * the button in each state inside EvtalixTheme.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun NextFlightButton(
    modifier: Modifier = Modifier,
    flightState: ManualDurationState,
    onClick: () -> Unit
) {
    // These three vals have no initialiser, so every branch below must assign all of them, or the
    // reads in the Button body fail to compile.
    val buttonText: String
    val buttonColor: Color
    val buttonIcon: Int
    // Idle and Complete share the start colour and play icon and differ only in their label;
    // InProgress switches to the stop colour, stop icon and stop label.
    when (flightState) {
        is ManualDurationState.Idle -> {
            buttonText = stringResource(R.string.start_flight_timer)
            buttonColor = colorResource(R.color.start_flight_color)
            buttonIcon = R.drawable.baseline_play_arrow_24
        }

        is ManualDurationState.Complete -> {
            buttonText = stringResource(R.string.start_next_flight)
            buttonColor = colorResource(R.color.start_flight_color)
            buttonIcon = R.drawable.baseline_play_arrow_24
        }

        is ManualDurationState.InProgress -> {
            buttonText = stringResource(R.string.stop_flight_timer)
            buttonColor = colorResource(R.color.stop_flight_color)
            buttonIcon = R.drawable.baseline_stop_24
        }
    }

    // The caller's modifier controls the button's size. Padding is 10dp at each side and zero at
    // top and bottom.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This child has no align modifier, so it sits at the Box's top-start. The label is
            // centred across the full width on its own and does not move aside for the icon. The
            // same label text doubles as the icon's contentDescription.
            OutlinedCircularIcon(
                icon = buttonIcon,
                iconColor = Color.White,
                contentDescription = buttonText,
                borderColor = Color.White,
                circleSize = 25.dp,
                borderWidth = 1.dp
            )

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = buttonText,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Box {
            }
        }
    }
}

@Composable
fun OutlinedCircularIcon(
    @DrawableRes icon: Int,
    iconColor: Color,
    contentDescription: String,
    borderColor: Color,
    circleSize: Dp,
    borderWidth: Dp
) {
    // The border is drawn by the modifier with CircleShape. The Surface is also given CircleShape
    // and a transparent colour, so the button's container colour shows through inside the ring.
    Surface(
        modifier = Modifier
            .size(circleSize)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            ),
        shape = CircleShape,
        color = Color.Transparent,
        contentColor = iconColor
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is scaled to circleSize / 1.5, so the 25dp circle used above holds an icon
            // of about 16.7dp. The explicit tint applies the same colour already passed as
            // contentColor.
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(circleSize / 1.5f),
                tint = iconColor
            )
        }
    }
}

@Preview
@Composable
fun NextFlightButton_StartPreview() {
    EvtalixTheme {
        NextFlightButton(flightState = ManualDurationState.Idle) {
            // NOOP
        }
    }
}

@Preview
@Composable
fun NextFlightButton_StopPreview() {
    EvtalixTheme {
        // InProgress and Complete are built with their constructors' default arguments, while Idle
        // is passed as an object.
        NextFlightButton(flightState = ManualDurationState.InProgress()) {
            // NOOP
        }
    }
}

@Preview
@Composable
fun NextFlightButton_NextPreview() {
    EvtalixTheme {
        NextFlightButton(flightState = ManualDurationState.Complete()) {
            // NOOP
        }
    }
}
