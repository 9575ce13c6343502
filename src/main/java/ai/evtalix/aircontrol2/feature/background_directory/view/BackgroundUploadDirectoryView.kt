/*
 * Shows the list of directories chosen for background upload, where the user adds a directory
 * through a system picker and removes one by swiping its row. The screen collects state and
 * one-shot events from the view model and turns user actions into input events sent back to it.
 * The model's events either show a toast or open the picker, and the picker's result returns to
 * the model as a selection or an invalid-directory event. Content chooses between the loading,
 * empty and list layouts, and DirectoryItem wraps each row in a swipe-to-dismiss box.
 */
package ai.evtalix.aircontrol2.feature.background_directory.view

import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundDirectoryUI
import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundUploadEvent
import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundUploadInputEvent
import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.utils.PersistableODC
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.ui.compose.DismissableBox
import ai.evtalix.aircontrol2.ui.compose.TimedEmptyView
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.R

import android.content.res.Configuration

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import de.palm.composestateevents.EventEffect

/**
 * Stateful entry point: the view model comes from Hilt by default, and Content below receives only
 * plain state and callbacks.
 */
@Composable
fun BackgroundUploadDirectoryView(
    model: BackgroundUploadViewModel = hiltViewModel(),
    onBack: () -> Unit = {}
) {
    // Each new value emitted by the model's flows recomposes the screen, and the delegated vals
    // always read the latest value.
    val state by model.state.collectAsState()
    val event by model.event.collectAsState()
    val context = LocalContext.current

    // A null uri from the picker goes to the model as InvalidDirectory, and any other uri goes as
    // DirectorySelected, so the model decides what to keep.
    val launcher = rememberLauncherForActivityResult(contract = PersistableODC()) { uri ->
        when (uri) {
            null -> model.onEvent(BackgroundUploadInputEvent.InvalidDirectory)
            else -> model.onEvent(BackgroundUploadInputEvent.DirectorySelected(uri))
        }
    }

    // EventEffect runs the block for a triggered event and then calls onConsumeEvent, so
    // recomposition does not repeat a toast or reopen the picker.
    EventEffect(
        event = event,
        onConsumed = model::onConsumeEvent
    ) {
        when (it) {
            BackgroundUploadEvent.DirectoryAlreadyAdded -> context.createToast(
                context.getString(R.string.directory_is_already_added)
            )

            BackgroundUploadEvent.InvalidDirectory -> context.createToast(
                context.getString(R.string.no_directory_selected)
            )

            // The picker opens only here, never straight from the add button. The button sends
            // AddDirectory, and the picker appears only if the model answers with this event.
            BackgroundUploadEvent.RequestDirectoryPicker -> launcher.launch(null)
        }
    }

    Content(
        state = state,
        onDeleteDirectory = { model.onEvent(BackgroundUploadInputEvent.DeleteDirectory(it)) },
        onAdd = { model.onEvent(BackgroundUploadInputEvent.AddDirectory) },
        onBack = onBack
    )
}

/**
 * Stateless layout, so it takes only state and callbacks. Its default no-op callbacks let it be
 * composed without a view model.
 */
@Composable
internal fun Content(
    state: BackgroundUploadState,
    onDeleteDirectory: (BackgroundDirectoryUI) -> Unit = { },
    onAdd: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    EvtalixScaffoldWithNavigation(
        title = stringResource(R.string.upload_directories),
        onNavigateBack = onBack,
        actions = {
            IconButton(onClick = onAdd) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = null
                )
            }
        }
    ) {
        // Loading is checked first, so a loading state with an empty list shows the spinner rather
        // than the empty message.
        when {
            state.isLoading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }

            state.directories.isEmpty() -> TimedEmptyView(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center),
                message = stringResource(R.string.no_background_directories)
            )

            else -> Box(contentAlignment = Alignment.TopStart) {
                LazyColumn {
                    // Items are keyed by uri, so each uri must appear only once, because
                    // LazyColumn rejects duplicate keys. The key also keeps each row's swipe state
                    // attached to the right directory after another row is removed.
                    items(
                        count = state.directories.size,
                        contentType = { null },
                        key = { index -> state.directories[index].uri },
                    ) {
                        // The row's own item is captured here, so the delete callback reports
                        // exactly this directory, even if indices shift later.
                        val item = state.directories[it]
                        DirectoryItem(
                            item = item,
                            onDelete = { onDeleteDirectory.invoke(item) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun DirectoryItem(
    item: BackgroundDirectoryUI,
    onDelete: () -> Unit
) {
    // Every target value is accepted, and a swipe commits only past half the row width: on a 400
    // px wide row, the drag must pass 200 px.
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            when (it) {
                SwipeToDismissBoxValue.StartToEnd,
                SwipeToDismissBoxValue.EndToStart,
                SwipeToDismissBoxValue.Settled -> true
            }
        },
        positionalThreshold = { it * 0.5f }
    )
    // A swipe from end to start deletes the directory
    LaunchedEffect(state.currentValue) {
        // The effect restarts on each change of currentValue, and only the end-to-start value
        // calls onDelete. A start-to-end swipe settles without any callback.
        if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onDelete.invoke()
        }
    }

    DismissableBox(
        dismissState = state,
        iconTint = MaterialTheme.colorScheme.onSurface
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(
                    vertical = 8.dp,
                    horizontal = 16.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.padding(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.directoryName,
                        color = LocalTextStyle.current.color,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The uri is shown under the name at 40% of the current text colour's alpha,
                    // so the name stands out.
                    Text(
                        text = item.uri,
                        color = LocalTextStyle.current.color.copy(alpha = .4f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The divider sits inside the swipe box, so it moves with its row.
            HorizontalDivider(color = colorResource(id = R.color.color_outline))
        }
    }
}

@Preview
@Composable
fun BackgroundUploadDirectoryViewPreview() = EvtalixTheme(false) {
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BackgroundUploadDirectoryViewPreviewDark() = EvtalixTheme(false) {
}
