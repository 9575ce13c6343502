/*
 * Shows an import screen for externally recorded flight logs: a numbered list of the logs, a
 * toggle on each row to exclude it, a bottom sheet for picking files or changing folders, and an
 * upload button. Every log list, progress value and action comes from the
 * ExternalAppUploadListener, and the composables here keep only UI flags for the sheet and
 * dialogs. Each resume starts file discovery, files picked through the system document picker are
 * added to the listener, and an upload runs the listener's duplicate check. The check's result is
 * then turned into a navigation callback. While uploadProgress is anything other than Idle, a
 * modal progress dialog is shown and the controls are disabled.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateCheckAction
import ai.evtalix.aircontrol2.feature.manual_flight.model.ExternalUploadState
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.AutoDiscoveryDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.EndExternalFlightDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ProgressDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.connectAircraftBackground
import ai.evtalix.aircontrol2.ui.compose.EvtalixOutlinedButton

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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun DJIUploaderView(
    externalAppUploadListener: ExternalAppUploadListener,
    onClose: () -> Unit = {},
    onEndFlight: () -> Unit = {},
    onContinueFlight: () -> Unit = {},
    onNavigateToPostFlight: () -> Unit = {},
    onNavigateToDuplicateScreen: () -> Unit = {},
    onNavigateToDirectorySettings: () -> Unit = {},
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle state is collected as Compose state so that the LaunchedEffect below, keyed on
    // it, restarts on every lifecycle transition and can react to reaching RESUMED.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    val displayFlightLogs by externalAppUploadListener.displayFlightLogs.collectAsState()
    val refreshingAutoDiscovery by externalAppUploadListener.refreshingAutoDiscovery.collectAsState()
    val uploadProgress by externalAppUploadListener.uploadProgress.collectAsState()
    // This is keyed on uploadProgress, so it is rebuilt from scratch on every progress change and
    // is true for any non-Idle state, whether that is a duplicate check or an upload.
    var isCheckingDuplicates by remember (uploadProgress) { mutableStateOf(uploadProgress !is ExternalUploadState.Idle) }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()
    var showBottomSheet by remember { mutableStateOf(false) }
    // Keyed on the displayed list, so it always equals the full list size, including excluded and
    // invalid logs; with three logs shown, 3 is passed to the flights_found string.
    var flightCount by remember  (displayFlightLogs) { mutableIntStateOf(displayFlightLogs.size) }
    var showEndFlightDialog by remember { mutableStateOf(false) }
    var showAutoDiscoveryDialog by remember { mutableStateOf(false) }

    // Re-run file discovery whenever the screen is resumed
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            externalAppUploadListener.refreshFileDiscovery {
                // The dialog opens only when discovery reports an empty list. Its onDismiss does
                // nothing, so the flag is cleared only when a later resume's discovery returns a
                // non-empty list.
                showAutoDiscoveryDialog = it.isEmpty()
            }
        }
    }

    // OpenMultipleDocuments hands back the chosen URIs as a list, or an empty list if the picker
    // is cancelled, straight to addSelectedFiles; the MIME filter is supplied at launch time.
    val pickFilesLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments(),
        onResult = externalAppUploadListener::addSelectedFiles
    )

    if (showEndFlightDialog) EndExternalFlightDialog(
        onSave = onContinueFlight,
        onEnd = onEndFlight,
        onDismiss = { showEndFlightDialog = false }
    )
    if (showAutoDiscoveryDialog) AutoDiscoveryDialog(
        onConfirm = onNavigateToDirectorySettings,
        onDismiss = {}
    )
    if (isCheckingDuplicates) {
        // If the state is Uploading, the dialog shows upload text and a determinate bar at current
        // of total. Any other non-Idle state shows the duplicate-check text with an indeterminate
        // bar, and the fallback values of 0 of 1 are never displayed.
        val uploadState = uploadProgress as? ExternalUploadState.Uploading

        ProgressDialog(
            stringResource(
                id = if (uploadState != null) R.string.uploading_flight_logs_title
                else R.string.checking_duplicate_logs_title
            ),
            stringResource(
                id = if (uploadState != null) R.string.uploading_flight_logs_body
                else R.string.checking_duplicate_logs_body
            ),
            false,
            indeterminate = uploadState == null,
            progress = uploadState?.current ?: 0,
            totalProgress = uploadState?.total ?: 1
        ) {}
    }

    // Back and close are both disabled during a check or upload. Back calls onClose directly,
    // while close first asks through EndExternalFlightDialog whether to save or end the flight.
    Scaffold(
        topBar = {
            UploaderTopAppBar(
                enabled = isCheckingDuplicates.not(),
                onBack = onClose,
                onClose = { showEndFlightDialog = true }
            )
        },
        containerColor = connectAircraftBackground,
        contentColor = Color.White
    ) { padding ->
        ConfigureFilesBottomSheet(
            visible = showBottomSheet,
            sheetState = sheetState,
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The sheet is removed from composition only after the hide animation's
                    // coroutine completes and the state confirms it is no longer visible, so it
                    // animates out instead of disappearing abruptly.
                    if (!sheetState.isVisible) showBottomSheet = false
                }
            },
            onAddFiles = { pickFilesLauncher.launch(arrayOf("text/*")) },
            onModifyDirectories = onNavigateToDirectorySettings
        )

        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // The content takes all the vertical space left by the controls row, which stays
            // pinned at the bottom.
            UploaderContent(
                modifier = Modifier.weight(1f),
                flightLogs = displayFlightLogs,
                isCheckingDuplicates = isCheckingDuplicates,
                refreshingAutoDiscovery = refreshingAutoDiscovery,
                onExclusionChange = { uri, excluded ->
                    if (excluded) externalAppUploadListener.subtractLogExclusion(uri)
                    else {
                        // A discovered log is excluded; a picked one is dropped from the selection.
                        externalAppUploadListener.addLogExclusion(uri)
                        externalAppUploadListener.removeSelectedFile(uri)
                    }
                }
            )
            // Both buttons are locked while a check or upload runs and while discovery is still
            // rebuilding the list.
            UploaderControls(
                enabled = isCheckingDuplicates.not() && refreshingAutoDiscovery.not(),
                flightCount = flightCount,
                refreshing = refreshingAutoDiscovery,
                onSelectFiles = {
                    showBottomSheet = true
                },
                onUpload = {
                    externalAppUploadListener.checkAndUploadLogs(displayFlightLogs) {
                        when (it) {
                            DuplicateCheckAction.POST_FLIGHT -> onNavigateToPostFlight()
                            DuplicateCheckAction.DUPLICATES_DETECTED -> onNavigateToDuplicateScreen()
                            DuplicateCheckAction.ALL_INVALID -> {}
                        }
                    }
                }
            )
        }
    }
}

/**
 * Chooses between three states in priority order: a spinner while discovery refreshes, an empty
 * message when there are no logs, and otherwise the numbered list.
 */
@Composable
private fun UploaderContent(
    modifier: Modifier = Modifier,
    flightLogs: List<FlightLog>,
    isCheckingDuplicates: Boolean,
    refreshingAutoDiscovery: Boolean,
    onExclusionChange: (Uri, Boolean) -> Unit = { _,_-> },
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
) {
    Column {
        Text(
            text = stringResource(id = R.string.flight_importer_header_text),
            style = MaterialTheme.typography.titleSmall
        )

        if (refreshingAutoDiscovery) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (flightLogs.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = stringResource(id = R.string.flight_importer_no_logs))
            }
        } else LazyColumn(modifier = Modifier.padding(vertical = 8.dp)) {
            items(count = flightLogs.size) { index ->
                val flightLog = flightLogs[index]
                // The number shown is the 1-based position in the current list, not the log's
                // sequenceNumber; the first row (index 0) shows "1".
                val number = index + 1
                // Rows cannot be toggled during a check or upload, and never when the log has an
                // invalidReason, so invalid logs keep their current exclusion state.
                val exclusionEnabled = !isCheckingDuplicates && flightLog.invalidReason == null

                FlightLogItem(
                    title = flightLog.name ?: flightLog.uri.path ?: "",
                    uri = flightLog.uri,
                    number = number,
                    excluded = flightLog.excludedFromUpload,
                    subtitle = flightLog.invalidReason?.localizedName(),
                    disabled = exclusionEnabled.not(),
                    onExclusionChange = onExclusionChange
                )
            }
        }
    }
}

/**
 * Lays out the select and upload buttons at either end of one row with the flight count between
 * them; both buttons share a single enabled flag.
 */
@Composable
private fun UploaderControls(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    flightCount: Int = 0,
    refreshing: Boolean,
    onSelectFiles: () -> Unit = {},
    onUpload: () -> Unit = {}
) = Box(
    modifier.fillMaxWidth().height(IntrinsicSize.Min),
    contentAlignment = Alignment.BottomStart
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        EvtalixOutlinedButton(
            onClick = onSelectFiles,
            enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = Color.White,
                disabledContentColor = Color.White.copy(.5f)
            ),
            shape = RectangleShape,
            border = BorderStroke((1.0).dp, if (enabled) Color.White else Color.White.copy(.5f))
        ) {
            Text(stringResource(R.string.select_folder).uppercase())
        }
        // The count is hidden while discovery refreshes, since the list behind it is being
        // rebuilt.
        if (!refreshing) Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(
                    id = R.string.flights_found,
                    flightCount
                )
            )
        }
        // The weighted spacer takes all free width, pushing the upload button to the far end.
        Spacer(Modifier.weight(1f))
        EvtalixOutlinedButton(
            onClick = onUpload,
            enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = Color.White,
                disabledContentColor = Color.White.copy(.5f)
            ),
            shape = RectangleShape,
            border = BorderStroke((1.0).dp, if (enabled) Color.White else Color.White.copy(.5f))
        ) {
            Text(stringResource(R.string.upload).uppercase())
        }
    }
}

/**
 * Black top bar whose back and close icons are enabled or disabled together by the caller.
 */
@Composable
private fun UploaderTopAppBar(enabled: Boolean, onBack: () -> Unit = {}, onClose: () -> Unit = {}) {
    CenterAlignedTopAppBar(
        title = {
            Text(text = stringResource(R.string.flight_importer_title))
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Black,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White,
            navigationIconContentColor = Color.White
        ),
        navigationIcon = {
            IconButton(onClick = onBack, enabled = enabled) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = onClose, enabled = enabled) {
                Icon(Icons.Filled.Close, stringResource(R.string.close))
            }
        }
    )
}

/**
 * Displays one numbered log row with a delete icon. The icon reports the row's current excluded
 * value rather than a new one, and the caller decides which way to toggle.
 */
@Composable
private fun FlightLogItem(
    title: String,
    uri: Uri,
    number: Int,
    excluded: Boolean,
    subtitle: String?,
    disabled: Boolean,
    onExclusionChange: (Uri, Boolean) -> Unit = { _,_-> },
) = Column(modifier = Modifier.fillMaxWidth()) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(text = number.toString(), style = MaterialTheme.typography.titleMedium)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = subtitle ?: stringResource(id = R.string.empty),
                modifier = Modifier.alpha(.8f),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall
            )
        }
        IconButton(
            onClick = { onExclusionChange(uri, excluded) },
            enabled = !disabled
        ) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(R.string.remove)
            )
        }
    }
    // The divider is drawn at 20% alpha below every row, the last one included.
    HorizontalDivider(Modifier.fillMaxWidth().alpha(.2f))
}

/**
 * Composes the modal sheet only while visible is true. The SheetState is owned by the caller,
 * which hides it and then clears the visible flag.
 */
@Composable
private fun ConfigureFilesBottomSheet(
    visible: Boolean = false,
    sheetState: SheetState,
    onDismiss: () -> Unit = {},
    onAddFiles: () -> Unit,
    onModifyDirectories: () -> Unit = { }
) {
    if (visible) ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        SheetContent(
            onAddFiles = { onDismiss().also { onAddFiles() } },
            onModifyDirectories = { onDismiss().also { onModifyDirectories() } }
        )
    }
}

/**
 * Holds the two sheet entries: adding individual files, and changing the watched folders.
 */
@Composable
private fun SheetContent(
    onAddFiles: () -> Unit = {},
    onModifyDirectories: () -> Unit = {}
) = Column(Modifier.fillMaxWidth()) {
    SheetOption(
        text = stringResource(R.string.add_files),
        icon = { Icon(painterResource(R.drawable.ic_add_file), contentDescription = null) },
        onClick = onAddFiles
    )
    SheetOption(
        text = stringResource(R.string.modify_folder),
        icon = { Icon(Icons.Filled.LibraryMusic, contentDescription = null) },
        trailingIcon = { Icon(Icons.Filled.Settings, contentDescription = null) },
        onClick = onModifyDirectories
    )
}

/**
 * Wraps DropdownMenuItem so that sheet options share one row style. The trailing icon defaults to
 * an empty slot.
 */
@Composable
private fun SheetOption(
    text: String,
    icon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit = {  },
    onClick: () -> Unit = {  },
) {
    DropdownMenuItem(
        text = { Text(text = text) },
        onClick = onClick,
        leadingIcon = icon,
        trailingIcon = trailingIcon
    )
}

/**
 * Stubs the listener with one valid, non-excluded log, an Idle upload state and no-op actions.
 * Discovery never calls back, so the preview renders the list without any dialog.
 */
@Preview
@Composable
fun DJIUploaderViewPreview() = EvtalixTheme {
    DJIUploaderView(
        externalAppUploadListener = object : ExternalAppUploadListener {
            override val displayFlightLogs: StateFlow<List<FlightLog>> = MutableStateFlow(
                listOf(
                    FlightLog(
                        sequenceNumber = 1,
                        uri = Uri.EMPTY,
                        name = null,
                        duplicate = false,
                        handled = false,
                        invalidReason = null,
                        excludedLogIndexes = emptyList(),
                        excludedFromUpload = false,
                        timeFiltered = false
                    )
                )
            )

            override val autoDiscoveryPaused: StateFlow<Boolean> = MutableStateFlow(false)
            override val refreshingAutoDiscovery: StateFlow<Boolean> = MutableStateFlow(false)
            override val uploadProgress: StateFlow<ExternalUploadState> = MutableStateFlow(ExternalUploadState.Idle)
            override fun addSelectedFiles(files: List<Uri?>) {}
            override fun refreshFileDiscovery(onFilesDiscovered: (List<Uri?>) -> Unit) {}
            override fun addLogExclusion(index: Uri) {}
            override fun subtractLogExclusion(index: Uri) {}
            override fun removeSelectedFile(uri: Uri?) {}
            override fun toggleAutoDiscovery(enabled: Boolean) {}
            override fun checkAndUploadLogs(
                displayFlightLogs: List<FlightLog>,
                onCompletion: (DuplicateCheckAction) -> Unit
            ) {}
            override fun pauseAutoUpload() {}
            override fun resumeAutoUpload() {}
        }
    )
}

@Preview
@Composable
fun SheetContentPreview() = EvtalixTheme {
    SheetContent()
}
