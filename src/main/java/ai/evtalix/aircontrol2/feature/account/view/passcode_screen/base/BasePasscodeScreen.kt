/*
 * Renders a passcode entry screen and routes its input to a BasePasscodeViewModel.
 * BasePasscodeScreen collects the view model's two state flows: one drives the title, the passcode
 * length and the button flags, and the other holds the entered pin and a pending one-shot event.
 * PasscodeView lays out indicator dots above a keypad inside MultiProfileContainer. A key press
 * travels from KeyButton through ResponsiveNumericKeypad and PasscodeView's disabledInput guard to
 * viewModel.onDigitPressed, together with isSecure and cognitoSub. Events come back through
 * internalState.event and turn into a dialog, a toast or a navigation callback.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.ProfilePasscodeEvent
import ai.evtalix.aircontrol2.feature.account.view.components.MultiProfileContainer
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.theme.graphicFontFamily
import ai.evtalix.aircontrol2.util.ext.createToast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import de.palm.composestateevents.NavigationEventEffect

/**
 * Base component for displaying a passcode screen.
 * @param cognitoSub Profile SUB
 * @param isSecure Boolean indicating if the input passcode should be secure or not
 * @param viewModel Passcode view model
 * @param onClose Navigate back callback
 * @param onUnlockAccount Navigate to unlock account callback
 */
@Composable
fun BasePasscodeScreen(
    cognitoSub: String,
    isSecure: Boolean,
    viewModel: BasePasscodeViewModel,
    onClose: () -> Unit,
    onUnlockAccount: (String) -> Unit
) {
    // The context is captured during composition so the event handler below can show toasts.
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    val internalState by viewModel.internalState.collectAsState()
    // rememberSaveable keeps the forgot-passcode dialog open across configuration changes such as
    // rotation.
    var showForgotPasscode by rememberSaveable { mutableStateOf(false) }

    // The dialog is composed only while the flag is true. Dismissing it clears the flag, and
    // logging out hands the profile's sub to the view model.
    if (showForgotPasscode) {
        ForgotPasscodeDialog(
            onDismiss = { showForgotPasscode = false },
            onLogout = { viewModel.onLogout(cognitoSub) }
        )
    }

    // NavigationEventEffect runs the handler when internalState.event is triggered and then calls
    // viewModel.onConsumed, so a handled event is not replayed on recomposition.
    NavigationEventEffect(
        event = internalState.event,
        onConsumed = viewModel::onConsumed
    ) { event ->
        when (event) {
            is ProfilePasscodeEvent.ShowForgotPasscode -> {
                // This only sets the flag. The dialog appears on the next recomposition through
                // the check above.
                showForgotPasscode = true
            }
            is ProfilePasscodeEvent.ToastError -> {
                context.createToast(event.message)
            }
            is ProfilePasscodeEvent.CloseDialog -> {
                // With a null closeMessage the screen closes without a toast. Otherwise the toast
                // is shown before onClose runs.
                val message = event.closeMessage
                if (message != null) {
                    context.createToast(message)
                }
                onClose()
            }
            is ProfilePasscodeEvent.UnlockAccount -> {
                // The sub passed on comes from the event, not from the cognitoSub parameter.
                onUnlockAccount(event.cognitoSub)
            }
        }
    }

    // currentPin comes from internalState, so the dots follow the view model's pin rather than any
    // local copy.
    PasscodeView(
        title = state.title,
        currentPin = internalState.pin,
        passcodeLength = state.passcodeLength,
        disabledInput = state.disabledInput,
        onDigitPressed = { viewModel.onDigitPressed(isSecure, cognitoSub, it) },
        onDeletePressed = viewModel::onDeletePressed,
        onClose = onClose,
        forgotContent = {
            if (state.showForgotButton) {
                // PasscodeView's disabledInput guard covers only the keypad, so this slot checks
                // the flag itself before calling onForgotPasscode.
                PasscodeLinkButton(
                    text = stringResource(R.string.forgot),
                    onClick = {
                        if (!state.disabledInput) {
                            viewModel.onForgotPasscode()
                        }
                    }
                )
            }
        },
        navContent = {
            if (state.showNavButton) {
                // Like the forgot button, this slot ignores clicks while input is disabled.
                IconButton(
                    onClick = {
                        if (!state.disabledInput) {
                            viewModel.onNavBackPressed()
                        }
                    }
                ) {
                }
            }
        }
    )
}

/**
 * A text-only button in the app's enabled-button color. The empty default onClick lets previews
 * use it as a placeholder.
 */
@Composable
fun PasscodeLinkButton(
    text: String,
    onClick: () -> Unit = {}
) {
    TextButton(
        onClick = onClick
    ) {
        Text(
            text = text,
            color = LocalAppColors.current.textButtonEnabled,
            fontFamily = graphicFontFamily,
        )
    }
}

/**
 * A stateless layout. The forgot and nav slots go to the container as actionButton and navButton,
 * and disabledInput blocks only digit and backspace presses.
 */
@Composable
fun PasscodeView(
    title: String,
    currentPin: String,
    passcodeLength: Int,
    disabledInput: Boolean = false,
    onDigitPressed: (Int) -> Unit = {},
    onDeletePressed: () -> Unit = {},
    onClose: () -> Unit = {},
    forgotContent: @Composable () -> Unit = {},
    navContent: @Composable () -> Unit = {}
) {
    MultiProfileContainer(
        modifier = Modifier,
        title = title,
        onClose = onClose,
        navButton = navContent,
        actionButton = forgotContent,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // One dot is drawn per passcode position, and the first currentPin.length dots are
                // filled. With length 4 and pin "12", dots 0 and 1 are filled and dots 2 and 3 are
                // dimmed. If the pin is longer than the passcode length, every dot is filled.
                repeat(passcodeLength) { index ->
                    PasscodeDigit(index = index, pinLength = currentPin.length)
                }
            }
            ResponsiveNumericKeypad(
                onNumberClick = { if (!disabledInput) onDigitPressed(it) },
                onBackspaceClick = { if (!disabledInput) onDeletePressed() }
            )
        }
    }
}

/**
 * Single passcode indicator; drawn filled while [index] is below the number of entered digits.
 */
@Composable
fun PasscodeDigit(index: Int, pinLength: Int) {
    // With pinLength 2, index 1 is drawn at full onSurface color and index 2 at 30% alpha.
    val color = if (index < pinLength) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    }
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(color)
    )
}

/**
 * Numeric keypad whose spacing and key size scale with the available space.
 */
@Composable
fun ResponsiveNumericKeypad(
    onNumberClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Spacing is 4% of the smaller side. The key size is the largest that fits 3 keys across
        // with 2 gaps and 4 rows down with 3 gaps. For 400dp by 600dp, spacing is 16dp and the key
        // size is min(368/3, 552/4), about 122.7dp.
        val spacing = min(maxWidth, maxHeight) * 0.04f
        // 3 keys per row, 4 rows
        val buttonSize = min(
            (maxWidth - 2 * spacing) / 3,
            (maxHeight - 3 * spacing) / 4
        )
        // The digit labels come from string resources and are later parsed with toInt. Each
        // resource must therefore hold a plain decimal numeral, or the click throws
        // NumberFormatException.
        val rows = listOf(
            listOf(
                stringResource(R.string.digit_one),
                stringResource(R.string.digit_two),
                stringResource(R.string.digit_three)
            ),
            listOf(
                stringResource(R.string.digit_four),
                stringResource(R.string.digit_five),
                stringResource(R.string.digit_six)
            ),
            listOf(
                stringResource(R.string.digit_seven),
                stringResource(R.string.digit_eight),
                stringResource(R.string.digit_nine)
            )
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            rows.forEach { row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    row.forEach { digit ->
                        KeyButton(
                            text = digit,
                            size = buttonSize,
                            onClick = { onNumberClick(digit.toInt()) }
                        )
                    }
                }
            }
            // The bottom row holds an empty spacer of key width, then 0, then backspace. The
            // spacer keeps 0 in the middle column, under 2, 5 and 8.
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(buttonSize))
                KeyButton(
                    text = stringResource(R.string.digit_zero),
                    size = buttonSize,
                    onClick = { onNumberClick(0) }
                )
                KeyButton(
                    icon = Icons.AutoMirrored.Filled.Backspace,
                    size = buttonSize,
                    onClick = { onBackspaceClick() }
                )
            }
        }
    }
}

@Composable
fun KeyButton(
    text: String? = null,
    icon: ImageVector? = null,
    size: Dp,
    onClick: () -> Unit
) {
    // The text style steps down for small keys: a 40dp key gets bodyMedium, a 56dp key gets
    // titleSmall, and a 122dp key gets titleLarge.
    val textStyle = when {
        size < 48.dp -> MaterialTheme.typography.bodyMedium
        size < 64.dp -> MaterialTheme.typography.titleSmall
        else -> MaterialTheme.typography.titleLarge
    }
    // The icon takes half the key's diameter, so a 100dp key shows a 50dp backspace glyph.
    val iconSize = size * 0.5f

    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(colorResource(R.color.button_black))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Text takes precedence when both text and icon are given. With neither, the key is an
        // empty clickable circle.
        if (text != null) {
            Text(
                text = text,
                color = colorResource(R.color.text_color_primary_dark),
                fontFamily = graphicFontFamily,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        } else if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = stringResource(R.string.backspace),
                modifier = Modifier.size(iconSize),
                tint = colorResource(R.color.text_color_primary_dark)
            )
        }
    }
}

/**
 * The previews render PasscodeView directly with a fixed pin "12" out of 4, so two dots show
 * filled, and no view model is needed.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
fun ProfilePasscodeScreenPreview() {
    EvtalixTheme(false) {
        PasscodeView(
            title = "Enter passcode",
            currentPin = "12",
            passcodeLength = 4,
            forgotContent = { PasscodeLinkButton(text = "Forgot?") }
        )
    }
}

/**
 * The landscape variants also fill the nav slot, to show both header buttons on an
 * automotive-sized screen.
 */
@Preview(device = Devices.AUTOMOTIVE_1024p)
@Composable
fun ProfilePasscodeScreenLandscapePreview() {
    EvtalixTheme(false) {
        PasscodeView(
            title = "Enter passcode",
            currentPin = "12",
            passcodeLength = 4,
            forgotContent = { PasscodeLinkButton(text = "Forgot?") },
            navContent = { PasscodeLinkButton(text = "Back") }
        )
    }
}

@Preview
@Composable
fun ProfilePasscodeScreenPreviewDark() {
    EvtalixTheme(false) {
        PasscodeView(
            title = "Enter passcode",
            currentPin = "12",
            passcodeLength = 4,
            forgotContent = { PasscodeLinkButton(text = "Forgot?") }
        )
    }
}

/**
 * This preview adds a black background behind the automotive landscape layout.
 */
@Preview(
    device = Devices.AUTOMOTIVE_1024p,
    backgroundColor = android.graphics.Color.BLACK.toLong(),
    showBackground = true,
)
@Composable
fun ProfilePasscodeScreenLandscapePreviewDark() {
    EvtalixTheme(false) {
        PasscodeView(
            title = "Enter passcode",
            currentPin = "12",
            passcodeLength = 4,
            forgotContent = { PasscodeLinkButton(text = "Forgot?") },
            navContent = { PasscodeLinkButton(text = "Back") }
        )
    }
}
