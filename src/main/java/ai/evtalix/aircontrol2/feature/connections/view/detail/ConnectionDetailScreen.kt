/*
 * Shows one connection's details, with its pilot as the title, its type and its token, and lets
 * the user copy the token. Tapping the copy button sends an OnCopyToken event to the listener. The
 * screen collects the listener's event state, and EventEffect reacts to a pending event by writing
 * the token to the clipboard, showing a toast, and calling onConsumeEvent so the same event does
 * not fire again. The helper composables nest: the token group wraps a detail group, which stacks
 * a header text over a value text.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEvent
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.getDisplayNameResource
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.util.ext.createToast
import android.content.ClipData
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.palm.composestateevents.EventEffect

@Composable
fun ConnectionDetailScreen(
    connectionItem: ConnectionItemModel,
    viewModel: ConnectionDetailListener,
    onNavigateBack: () -> Unit = {},
) {
    val clipboard = LocalClipboard.current
    val context = LocalContext.current
    // Reads the current event from the listener's state flow, so a newly emitted event triggers
    // recomposition and reaches EventEffect below.
    val content = viewModel.event.collectAsState().value

    // Copies the token to the clipboard and confirms with a toast
    EventEffect(
        event = content,
        onConsumed = viewModel::onConsumeEvent,
        action = { event ->
            clipboard.setClipEntry(ClipEntry(
                clipData = ClipData.newPlainText(
                    context.getString(R.string.connection_token),
                    connectionItem.token,
                ),
            ))
            context.createToast(context.getString(R.string.saved_to_clipboard))
        },
    )

    // Keyed on connectionType, so the string resource is resolved once per type and looked up
    // again only when the type changes.
    val connectionTypeDisplayName = remember(connectionItem.connectionType) {
        mutableStateOf(context.getString(connectionItem.connectionType.getDisplayNameResource()))
    }

    // A null pilot falls back to the no_pilot string, so the title is never empty.
    val title = connectionItem.pilot ?: stringResource(R.string.no_pilot)
    EvtalixScaffoldWithNavigation(
        title = title,
        onNavigateBack = onNavigateBack,
    ) {
        // Fills the screen with 16dp side padding and pins the content to the top start.
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Puts 12dp between the section heading and the block of groups.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    style = MaterialTheme.typography.titleMedium,
                    color = LocalTextStyle.current.color,
                    text = stringResource(R.string.connection_details),
                )

                // Puts 16dp between the individual detail groups, wider than the 12dp outer
                // spacing.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    ConnectionDetailGroup(
                        header = stringResource(R.string.connection_type),
                        value = connectionTypeDisplayName.value,
                    )
                    // The click only sends an event; the clipboard write and the toast happen in
                    // the EventEffect above after the listener emits the event.
                    ConnectionTokenGroup(
                        token = connectionItem.token,
                        onCopyToken = {
                            viewModel.onEvent(ConnectionDetailEvent.OnCopyToken(connectionItem.token))
                        },
                    )
                }
            }
        }
    }
}

/**
 * Shows the token beside a copy button. The text column takes weight 1f, so a long token wraps
 * within the remaining width while the button keeps its size at the row's end, aligned to the top.
 */
@Composable
fun ConnectionTokenGroup(token: String, onCopyToken: () -> Unit) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            ConnectionDetailGroup(
                header = stringResource(R.string.token),
                value = token,
            )
        }
        IconButton(
            onClick = onCopyToken,
            content = {
                Icon(
                    imageVector = Icons.Filled.ContentCopy,
                    contentDescription = stringResource(R.string.copy_connection_to_clipboard),
                )
            },
        )
    }
}

/**
 * Stacks a header over its value with 8dp between them. The token group reuses it too, so both
 * fields look the same.
 */
@Composable
fun ConnectionDetailGroup(header: String, value: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ConnectionHeaderText(text = header)
        ConnectionDetailText(text = value)
    }
}

/**
 * Header style uses labelLarge and takes its color from the surrounding LocalTextStyle.
 */
@Composable
fun ConnectionHeaderText(text: String) {
    Text(
        text = text,
        color = LocalTextStyle.current.color,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Value style uses bodyLarge and the same inherited color as the header.
 */
@Composable
fun ConnectionDetailText(text: String) {
    Text(
        text = text,
        color = LocalTextStyle.current.color,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Renders the theme with empty content in light mode; the screen itself is not previewed.
 */
@Preview(name = "Light mode", showBackground = true)
@Composable
fun ConnectionDetailScreenPreview() = EvtalixTheme {
}

/**
 * Same empty preview with the night UI mode, to check the dark theme.
 */
@Preview(name = "Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ConnectionDetailScreenDarkPreview() = EvtalixTheme {
}
