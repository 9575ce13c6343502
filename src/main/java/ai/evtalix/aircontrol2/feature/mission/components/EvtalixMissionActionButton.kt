/*
 * Picks one of six mission item action buttons from a ButtonState, gives it a 54 by 54 dp minimum
 * size and reports each click together with the state that chose the button. The caller holds the
 * state and reacts through onAction. The previews below render each button inside
 * EvtalixTheme(false), first with default arguments and then disabled with explicit gray colors.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.components.buttons.CachedItemActionButton
import ai.evtalix.aircontrol2.feature.mission.components.buttons.ErrorItemActionButton
import ai.evtalix.aircontrol2.feature.mission.components.buttons.LoadingItemActionButton
import ai.evtalix.aircontrol2.feature.mission.components.buttons.NormalItemActionButton
import ai.evtalix.aircontrol2.feature.mission.components.buttons.QueuedItemActionButton
import ai.evtalix.aircontrol2.feature.mission.components.buttons.SyncingItemActionButton
import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The onAction lambda receives the same buttonState instance that picked the branch, so a handler
 * can branch on the state type without reading any other state.
 */
@Composable
fun EvtalixMissionActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonState: ButtonState,
    onAction: (ButtonState) -> Unit
) {
    // This shadows the parameter so that every branch below gets the same minimum size. Without
    // it, each button would fall back to its own default size.
    val modifier = modifier.defaultMinSize(minWidth = 54.dp, minHeight = 54.dp)

    // The branches match with is, so a subtype of one of these states takes that state's branch.
    when (buttonState) {
        is ButtonState.Normal -> {
            NormalItemActionButton(
                modifier = modifier,
                enabled = enabled,
                onClick = { onAction(buttonState) }
            )
        }

        is ButtonState.Cached -> {
            // Read from the theme's composition local, so the text color follows EvtalixTheme. Only
            // Cached and Loading are handed a text color; the other buttons keep their own.
            val textColor = LocalAppColors.current.textButtonEnabled

            CachedItemActionButton(
                modifier = modifier,
                enabled = enabled,
                tint = textColor,
                onClick = { onAction(buttonState) }
            )
        }

        is ButtonState.Loading -> {
            // This is the same theme color that Cached uses. Here it tints the progress indicator
            // instead of an icon.
            val textColor = LocalAppColors.current.textButtonEnabled

            // The percent value is multiplied by 100 before it is handed over. For example, a
            // percent of 0.42 arrives as a progress of 42. Changing the scale on either side would
            // make the two disagree.
            LoadingItemActionButton(
                modifier = modifier,
                enabled = enabled,
                progress = buttonState.percent.times(100),
                progressColor = textColor,
                onClick = { onAction(buttonState) }
            )
        }

        is ButtonState.Error -> {
            // Error, Queued and Syncing get no color from here, so their look comes only from
            // their own defaults.
            ErrorItemActionButton(
                modifier = modifier,
                enabled = enabled,
                onClick = { onAction(buttonState) }
            )
        }

        is ButtonState.Queued -> {
            QueuedItemActionButton(
                modifier = modifier,
                enabled = enabled,
                onClick = { onAction(buttonState) }
            )
        }

        is ButtonState.Syncing -> {
            SyncingItemActionButton(
                modifier = modifier,
                enabled = enabled,
                onClick = { onAction(buttonState) }
            )
        }
    }
}

/**
 * Each preview calls a button directly rather than through EvtalixMissionActionButton. Because of
 * that, the previews skip the 54 dp minimum and any default argument a button declares.
 */
@Preview
@Composable
fun PreviewNormalItemActionButton() {
    EvtalixTheme(false) {
        NormalItemActionButton(Modifier, onClick = {})
    }
}

@Preview
@Composable
fun PreviewCachedItemActionButton() {
    EvtalixTheme(false) {
        CachedItemActionButton(Modifier, onClick = {})
    }
}

@Preview
@Composable
fun PreviewLoadingItemActionButton() {
    EvtalixTheme(false) {
        LoadingItemActionButton(Modifier, onClick = {})
    }
}

@Preview
@Composable
fun PreviewSyncingItemActionButton() {
    EvtalixTheme(false) {
        SyncingItemActionButton(Modifier, onClick = {})
    }
}

@Preview
@Composable
fun PreviewQueuedItemActionButton() {
    EvtalixTheme(false) {
        QueuedItemActionButton(Modifier, onClick = {})
    }
}

@Preview
@Composable
fun PreviewErrorItemActionButton() {
    EvtalixTheme(false) {
        ErrorItemActionButton(Modifier, onClick = {})
    }
}

/**
 * This preview and the ones below pass enabled = false with explicit Color.Gray or Color.LightGray
 * values. They still use EvtalixTheme(false), the same as the previews above.
 */
@Preview
@Composable
fun PreviewNormalItemActionButtonDark() {
    EvtalixTheme(false) {
        // NormalItemActionButton, SyncingItemActionButton and QueuedItemActionButton take a color
        // argument. CachedItemActionButton and ErrorItemActionButton take a tint argument, and
        // LoadingItemActionButton takes progressColor.
        NormalItemActionButton(Modifier, enabled = false, color = Color.Gray, onClick = {})
    }
}

@Preview
@Composable
fun PreviewCachedItemActionButtonDark() {
    EvtalixTheme(false) {
        CachedItemActionButton(Modifier, enabled = false, tint = Color.LightGray, onClick = {})
    }
}

@Preview
@Composable
fun PreviewLoadingItemActionButtonDark() {
    EvtalixTheme(false) {
        LoadingItemActionButton(Modifier, enabled = false, progressColor = Color.LightGray, onClick = {})
    }
}

@Preview
@Composable
fun PreviewSyncingItemActionButtonDark() {
    EvtalixTheme(false) {
        SyncingItemActionButton(Modifier, enabled = false, color = Color.Gray, onClick = {})
    }
}

@Preview
@Composable
fun PreviewQueuedItemActionButtonDark() {
    EvtalixTheme(false) {
        QueuedItemActionButton(Modifier, enabled = false, color = Color.Gray, onClick = {})
    }
}

@Preview
@Composable
fun PreviewErrorItemActionButtonDark() {
    EvtalixTheme(false) {
        ErrorItemActionButton(Modifier, enabled = false, tint = Color.Gray, onClick = {})
    }
}
