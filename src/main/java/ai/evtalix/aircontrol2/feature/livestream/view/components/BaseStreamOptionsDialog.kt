/*
 * Builds a livestream options dialog body: a title, caller-supplied content in a scrollable middle
 * section, and a bottom row with a cancel action and a caller-named positive action. The caller
 * passes in the focus manager, both callbacks and the positive label. StreamDialogButton draws
 * each action and relies on the enclosing Row for its width share.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun BaseStreamOptionsDialog(
    focusManager: FocusManager,
    onCancel: () -> Unit,
    onSuccess: () -> Unit,
    positiveText: String,
    content: @Composable () -> Unit,
) {
    // Tapping anywhere on the dialog background clears focus, so a focused text field inside
    // content loses focus.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .clickable { focusManager.clearFocus() },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(stringResource(R.string.livestream_dialog_title))

        // With weight fill = false, this section is only as tall as its content but never taller
        // than the space left after the title and buttons. Longer content scrolls instead of
        // pushing the button row off screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }

        // Each button box has weight 1f, so the two split the row width evenly.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            StreamDialogButton(
                onClick = onCancel,
                text = stringResource(R.string.cancel),
                textAlign = TextAlign.Start,
                contentAlignment = Alignment.CenterStart
            )
            StreamDialogButton(
                onClick = onSuccess,
                text = positiveText,
                textAlign = TextAlign.End,
                contentAlignment = Alignment.CenterEnd
            )
        }
    }
}

/**
 * The RowScope receiver is what makes weight available here, so this can only be called inside a
 * Row.
 */
@Composable
fun RowScope.StreamDialogButton(
    onClick: () -> Unit,
    text: String,
    textAlign: TextAlign,
    contentAlignment: Alignment
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        contentAlignment = contentAlignment
    ) {
        // Only the text itself is clickable, so the tap target is the text's bounds, not the whole
        // padded half-row box.
        Text(
            modifier = Modifier.clickable { onClick() },
            text = text,
            color = LocalAppColors.current.textButtonEnabled,
            textAlign = textAlign,
        )
    }
}
