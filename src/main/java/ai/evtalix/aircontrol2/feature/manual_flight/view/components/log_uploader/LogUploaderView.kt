/*
 * Builds the screen that collects flight logs from an external app and uploads them.
 * LogUploaderView collects the listener's state flows (log list, discovery refresh flag, upload
 * progress, one-shot events) and turns them into a list, dialogs and buttons. User actions go back
 * either to the listener or to the caller's navigation lambdas. Private composables split the
 * screen into a scaffold with a close action, the log list, the bottom controls, and a bottom
 * sheet for adding files or changing directories. Two activity-result launchers feed the URIs the
 * user picks back into the listener. The file-level opt-in allows Material 3 APIs marked
 * experimental, such as the modal bottom sheet state.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderHost
import ai.evtalix.aircontrol2.feature.manual_flight.model.getDisplayName
import ai.evtalix.aircontrol2.feature.manual_flight.utils.PersistableODC
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.AutoDiscoveryDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.EndExternalFlightDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ProgressDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.connectAircraftBackground
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.ui.compose.AppBarButton
import ai.evtalix.aircontrol2.ui.compose.EvtalixOutlinedButton
import ai.evtalix.aircontrol2.util.ext.createToast

import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import de.palm.composestateevents.NavigationEventEffect

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Stateful entry point. It turns the listener's flows into Compose state and keeps purely local UI
 * flags (sheet visibility, end-flight dialog, auto-discovery dialog) in remember blocks, so those
 * flags reset if this composable leaves composition. The callbacks with default values let
 * previews and callers omit navigation they don't handle.
 */
@Composable
fun LogUploaderView(
    host: LogUploaderHost,
    externalAppUploadListener: ExternalAppUploadListener,
    onBack: () -> Unit = {},
    onEndFlightCancel: () -> Unit = {},
    onEndFlightConfirm: () -> Unit = {},
    onContinue: () -> Unit = {},
    onSkip: () -> Unit = {},
    onNavigateToDirectorySettings: () -> Unit = {}
) {
    // The lifecycle state is collected as Compose state so the LaunchedEffect below restarts each
    // time the screen moves between lifecycle states.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    val flightLogs by externalAppUploadListener.displayFlightLogs.collectAsState()
    val refreshingAutoDiscovery by externalAppUploadListener.refreshingAutoDiscovery.collectAsState()
    val uploadProgress by externalAppUploadListener.uploadProgress.collectAsState()
    // Keyed on uploadProgress, so the flag is recomputed whenever the upload state changes. Any
    // state other than Idle shows the blocking progress dialog.
    val showProgressDialog by remember(uploadProgress) {
        mutableStateOf(uploadProgress !is ExternalUploadState.Idle)
    }
    val uiEvent by externalAppUploadListener.event.collectAsState()

    // With skipPartiallyExpanded set to false, the sheet may stop at its half-open height before
    // expanding fully.
    val addFilesSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    val scope = rememberCoroutineScope()
    var showAddFilesSheet by remember { mutableStateOf(false) }

    // Keyed on flightLogs, so the count follows the current list. For example, a refresh that
    // yields four logs gives 4 here, and that number appears in the flights-found label.
    val numberOnRefresh by remember(flightLogs) { mutableIntStateOf(flightLogs.size) }
    var showAutoDiscoveryDialog by remember { mutableStateOf(false) }

    // Runs on every lifecycle state change but only acts on RESUMED. That includes the return from
    // the system pickers or from the settings screen, so discovery is refreshed after the user may
    // have changed folders. The callback opens the auto-discovery dialog only when the refresh
    // found nothing.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            externalAppUploadListener.refreshFileDiscovery { discovered ->
                showAutoDiscoveryDialog = discovered.isEmpty()
            }
        }
    }

    val context = LocalContext.current
    // Directory picker built on the PersistableODC contract. A null URI means no directory came
    // back, and a toast tells the user.
    val pickDirectoryLauncher = rememberLauncherForActivityResult(
        PersistableODC()
    ) { uri: Uri? ->
        if (uri != null) {
            externalAppUploadListener.onSingleDirectoryAdded(uri)
        } else {
            context.createToast(context.getString(R.string.no_directory_selected))
        }
    }

    // Reacts to one-shot events from the listener. onConsumeEvent is passed as the consumption
    // callback, so the listener can clear the event and it is not handled again on recomposition.
    NavigationEventEffect(
        event = uiEvent,
        onConsumed = externalAppUploadListener::onConsumeEvent
    ) { event ->
        when (event) {
            // The directory picker is launched with a null input.
            LogUploaderEvent.OpenFolderSelect -> pickDirectoryLauncher.launch(null)
            LogUploaderEvent.NavigateDirectorySelectionScreen -> onNavigateToDirectorySettings()
        }
    }

    // OpenMultipleDocuments returns a list of URIs, which is empty if the user backs out. The
    // whole list is handed to the listener.
    val addFilesLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        externalAppUploadListener.addSelectedFiles(uris)
    }

    var showEndExternalFlightDialog by remember { mutableStateOf(false) }
    if (showEndExternalFlightDialog) {
        // The third lambda hides the dialog locally. The confirm and cancel actions belong to the
        // caller.
        EndExternalFlightDialog(
            onEndFlightConfirm,
            onEndFlightCancel,
            { showEndExternalFlightDialog = false }
        )
    }

    if (showAutoDiscoveryDialog) {
        AutoDiscoveryDialog(
            onConfirm = { externalAppUploadListener.onModifyDirectory() },
            onDismiss = {}
        )
    }

    if (showProgressDialog) {
        // Only the Uploading state carries counts. Any other non-Idle state is shown as an
        // indeterminate duplicate check. For example, Uploading with current 3 and total 10 gives
        // a determinate dialog at 3 of 10. In the other states, progress falls back to 0 and total
        // to 1.
        val uploadingState = uploadProgress as? ExternalUploadState.Uploading
        val hasProgress = uploadingState != null

        ProgressDialog(
            title = if (hasProgress) {
                stringResource(R.string.uploading_flight_logs_title)
            } else {
                stringResource(R.string.checking_duplicate_logs_title)
            },
            body = if (hasProgress) {
                stringResource(R.string.uploading_flight_logs_body)
            } else {
                stringResource(R.string.checking_duplicate_logs_body)
            },
            dismissible = false,
            indeterminate = uploadingState == null,
            progress = uploadingState?.current ?: 0,
            totalProgress = uploadingState?.total ?: 1,
            onDismissRequest = {}
        )
    }

    // The close action is disabled while the progress dialog is up, so the end-flight dialog
    // cannot be opened mid-upload.
    UploaderScaffold(
        host = host,
        enabled = !showProgressDialog,
        onBack = onBack,
        onClose = { showEndExternalFlightDialog = true },
    ) {
        Column {
            UploaderContent(
                loading = refreshingAutoDiscovery == true,
                flightLogs = flightLogs,
                showSelection = false,
                modifier = Modifier.weight(1f),
                onItemAction = { uri, pinned ->
                    if (pinned) {
                        // An auto-discovered log is excluded from discovery; a picked one is just
                        // unselected.
                        externalAppUploadListener.addLogExclusion(uri)
                    } else {
                        externalAppUploadListener.removeSelectedFile(uri)
                    }
                }
            )

            IconButton(
                onClick = { showAddFilesSheet = true }
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = stringResource(R.string.add_files),
                    tint = colorResource(R.color.white)
                )
            }

            // Continue and Skip stay disabled until at least one log is listed and no upload or
            // duplicate check is running.
            UploaderControls(
                enabled = flightLogs.isNotEmpty() && !showProgressDialog,
                numberOfFlightsFoundOnRefresh = numberOnRefresh,
                loading = refreshingAutoDiscovery == true,
                onContinue = onContinue,
                onSkip = onSkip
            )

            // Both sheet actions hide the sheet first and only start the picker or directory flow
            // from invokeOnCompletion. That way the next screen opens after the hide animation has
            // finished. A completion handler runs even if the hide coroutine is cancelled.
            ConfigureFilesBottomSheet(
                host = host,
                visible = showAddFilesSheet,
                state = addFilesSheetState,
                onDismiss = { showAddFilesSheet = false },
                onAddFiles = {
                    scope.launch {
                        addFilesSheetState.hide()
                        showAddFilesSheet = false
                    }.invokeOnCompletion {
                        addFilesLauncher.launch(arrayOf("*/*"))
                    }
                },
                onModifyDirectories = {
                    scope.launch {
                        addFilesSheetState.hide()
                        showAddFilesSheet = false
                    }.invokeOnCompletion {
                        externalAppUploadListener.onModifyDirectory()
                    }
                }
            )
        }
    }
}

/**
 * Shows the header followed by one of three states, checked in order: a spinner while loading, an
 * empty-state message, or the numbered list. Loading wins even when logs are already present.
 */
@Composable
private fun UploaderContent(
    modifier: Modifier = Modifier,
    flightLogs: List<FlightLog>,
    showSelection: Boolean,
    loading: Boolean,
    onItemAction: (Uri, Boolean) -> Unit = { _, _ -> }
) {
    // Main content
    Box(
        modifier = modifier
    ) {
        Column {
            Text(
                text = stringResource(R.string.flight_importer_header_text),
                style = MaterialTheme.typography.titleSmall,
                color = colorResource(R.color.white)
            )
            when {
                loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }

                flightLogs.isEmpty() -> {
                    // Empty State
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.flight_importer_no_logs),
                            color = colorResource(R.color.text_color_primary_dark)
                        )
                    }
                }

                else -> {
                    LazyColumn(
                        modifier = Modifier
                            .padding(vertical = 8.dp),
                    ) {
                        // Items are addressed by index. The displayed order is 1-based, so the
                        // first log shows as 1.
                        items(flightLogs.size) { index ->
                            flightLogs[index].apply {
                                FlightLogItem(
                                    filename = fileName,
                                    uri = uri,
                                    order = index + 1,
                                    showSelection = showSelection,
                                    // FlightLog carries no flight duration, so none is shown.
                                    flightDuration = null,
                                    pinned = autoDiscovered,
                                    onRemove = onItemAction
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Bottom row with Continue on the left, an optional found-count label, and Skip pushed to the
 * right edge. Both buttons share one enabled flag.
 */
@Composable
private fun UploaderControls(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    numberOfFlightsFoundOnRefresh: Int = 0,
    loading: Boolean,
    onContinue: () -> Unit = {},
    onSkip: () -> Unit = {}
) {

    // The IntrinsicSize.Min height lets the label's fillMaxHeight Box match the tallest button, so
    // the text centres vertically against the buttons.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.BottomStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One half-alpha white serves as both the disabled text colour and the disabled border
            // colour, so the border fades together with the label.
            val disabledTint = colorResource(R.color.white).copy(alpha = .5f)
            val borderColor = if (enabled) {
                colorResource(R.color.white)
            } else disabledTint
            EvtalixOutlinedButton(
                onClick = onContinue,
                enabled = enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = colorResource(R.color.white),
                    disabledContentColor = disabledTint
                ),
                shape = RectangleShape,
                border = BorderStroke(1.dp, borderColor),
            ) {
                Text(stringResource(R.string.continue_text))
            }
            // The count is hidden during a discovery refresh, so a stale number is not shown while
            // the list is reloading.
            if (!loading) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(
                            R.string.flights_found,
                            numberOfFlightsFoundOnRefresh
                        ),
                        color = colorResource(R.color.white)
                    )
                }
            }

            // The weighted spacer takes all the free width, which places Skip at the far end of
            // the row.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            EvtalixOutlinedButton(
                onClick = onSkip,
                enabled = enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = colorResource(R.color.white),
                    disabledContentColor = disabledTint
                ),
                shape = RectangleShape,
                border = BorderStroke(1.dp, borderColor),
            ) {
                Text(stringResource(R.string.skip))
            }
        }
    }
}

/**
 * Wraps the content in the app scaffold with a host-specific title and a close action in the top
 * bar. The enabled flag only affects that close button.
 */
@Composable
private fun UploaderScaffold(
    host: LogUploaderHost,
    enabled: Boolean,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    content: @Composable () -> Unit = { },
) {
    val context = LocalContext.current
    // The display name is computed once per host and cached, not resolved again on every
    // recomposition.
    val headerText by remember(host) { mutableStateOf(host.getDisplayName(context)) }

    EvtalixScaffoldWithNavigation(
        title = stringResource(
            R.string.log_uploader,
            headerText,
        ),
        topBarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.top_bar_background_connect_aircraft),
        ),
        titleColor = colorResource(R.color.top_bar_background_connect_aircraft_text_color),
        backgroundBrush = connectAircraftBackground,
        onNavigateBack = onBack,
        actions = {
            AppBarButton(
                onClick = onClose,
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.close_icon),
                tint = colorResource(R.color.top_bar_background_connect_aircraft_text_color),
                enabled = enabled
            )
        },
        content = content,
    )
}


/**
 * One list row: a 1-based number, the file name with an optional duration line, a delete button,
 * and a divider below.
 */
@Composable
private fun FlightLogItem(
    filename: String,
    uri: Uri,
    order: Int,
    showSelection: Boolean,
    flightDuration: String?,
    pinned: Boolean,
    onRemove: (uri: Uri, pinned: Boolean) -> Unit = { _, _ -> }
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Log Number
            Text(
                text = order.toString(),
                style = MaterialTheme.typography.titleMedium,
                color = colorResource(R.color.white),
            )

            // Filename Text
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The delete button calls onRemove with the uri and the showSelection flag as its
                // second argument. In LogUploaderView, showSelection is false, so the screen's
                // callback receives false there and takes the removeSelectedFile branch.
                Text(
                    text = filename,
                    color = colorResource(R.color.white),
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = flightDuration ?: stringResource(R.string.empty),
                    modifier = Modifier
                        .alpha(.8f),
                    color = colorResource(R.color.white),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Delete Icon
            IconButton(
                onClick = {
                    onRemove(uri, showSelection)
                },
                modifier = Modifier,
                enabled = !pinned // Can't delete pinned items
            ) {
                // The icon is dimmed whenever showSelection is false, whatever the button's
                // enabled state.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(R.string.delete_icon),
                    tint = if (showSelection) {
                        colorResource(R.color.white)
                    } else {
                        colorResource(R.color.white).copy(alpha = .5f)
                    },
                )
            }
        }

        // A full-width divider at 20% alpha separates this row from the next.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha = .2f)
        )
    }
}

/**
 * The sheet exists in composition only while visible is true, so hiding it also disposes its
 * content. ModalBottomSheet calls onDismissRequest when the user swipes it away or taps outside
 * it.
 */
@Composable
private fun ConfigureFilesBottomSheet(
    host: LogUploaderHost,
    visible: Boolean = false,
    state: SheetState,
    onDismiss: () -> Unit = {},
    onAddFiles: () -> Unit,
    onModifyDirectories: () -> Unit = {},
) {
    if (visible) {
        // Each option first runs onDismiss and then its own action. Here the add-files action is
        // wired through SheetContent's onDismiss parameter.
        ModalBottomSheet(
            modifier = Modifier,
            onDismissRequest = onDismiss,
            sheetState = state,
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            content = {
                SheetContent(
                    host = host,
                    onDismiss = {
                        onDismiss()
                        onAddFiles()
                    },
                    onModifyDirectories = {
                        onDismiss()
                        onModifyDirectories()
                    }
                )
            }
        )
    }
}

@Composable
private fun SheetContent(
    host: LogUploaderHost,
    onDismiss: () -> Unit = {},
    onModifyDirectories: () -> Unit = {},
) {
    val context = LocalContext.current
    // The when has no else branch, so adding a new LogUploaderHost constant forces a branch here.
    // The label is remembered per host and resolved through the context.
    val modifyFoldersOptionText = remember(host) {
        mutableStateOf(
             when (host) {
                LogUploaderHost.DJI -> context.getString(R.string.modify_folder)
                LogUploaderHost.DRONE_DEPLOY -> context.getString(R.string.select_folder)
            }
         )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // This option's onClick is the onDismiss parameter, which ConfigureFilesBottomSheet wires
        // to add files.
        SheetOption(
            text = stringResource(R.string.add_files),
            icon = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            },
            onClick = onDismiss
        )

        SheetOption(
            text = modifyFoldersOptionText.value,
            icon = {
                Icon(
                    imageVector = Icons.Default.Folder,
                    contentDescription = null
                )
            },
            trailingIcon = {
                if (host == LogUploaderHost.DJI) {
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = stringResource(
                            R.string.right_chevron_icon
                        ),
                        modifier = Modifier,
                    )
                }
            },
            onClick = onModifyDirectories
        )
    }
}

/**
 * A thin wrapper that renders a sheet row as a DropdownMenuItem with leading and trailing icon
 * slots.
 */
@Composable
private fun SheetOption(
    text: String,
    icon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit = { },
    onClick: () -> Unit = { }
) {
    DropdownMenuItem(
        text = {
            Text(text = text, modifier = Modifier)
        },
        onClick = onClick,
        leadingIcon = icon,
        trailingIcon = trailingIcon
    )
}


/**
 * The preview listener's callbacks do nothing, so taps in the preview have no effect.
 */
@Preview(showBackground = true, device = "id:small_phone")
@Composable
fun LogUploaderViewPreview() {
    EvtalixTheme {
        LogUploaderView(
            host = LogUploaderHost.DRONE_DEPLOY,
            externalAppUploadListener = PreviewExternalAppUploadListener(),
        )
    }
}

/**
 * Uses the DJI host so the preview shows the modify-folder label and the chevron.
 */
@Preview(showBackground = true)
@Composable
fun SheetContentPreview() {
    EvtalixTheme {
        SheetContent(host = LogUploaderHost.DJI)
    }
}


/**
 * PreviewLightDark renders this screen once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
fun LogUploaderViewPreviewDark() {
    EvtalixTheme {
        LogUploaderView(
            host = LogUploaderHost.DRONE_DEPLOY,
            externalAppUploadListener = PreviewExternalAppUploadListener(),
        )
    }
}

@PreviewLightDark
@Composable
fun SheetContentPreviewDark() {
    // Passes the host positionally, which leaves both sheet callbacks at their no-op defaults.
    EvtalixTheme {
        SheetContent(LogUploaderHost.DJI)
    }
}
