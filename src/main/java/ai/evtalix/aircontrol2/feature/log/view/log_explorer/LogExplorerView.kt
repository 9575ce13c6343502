/*
 * Compose screen that lists discovered log files with checkboxes, a pinned select-all header and a
 * footer whose buttons change with the explorer's action state. LogExplorerView is the only part
 * that reads state: it collects the listener's flows, derives the selected count and whether rows
 * are interactive, and sends every click back to the listener. The other composables hold no data
 * of their own and only draw the values and callbacks they are given. File discovery is refreshed
 * on every resume, back presses are approved or refused by the listener, and a modal progress
 * dialog covers the screen while duplicates are being checked.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerActionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLogDisplayStatus
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLogState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.getDisplayStatus
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ProgressDialog
import ai.evtalix.aircontrol2.services.log_discovery.model.DiscoveryFileStatus
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.util.ext.conditional

import android.content.res.Configuration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle

/**
 * Only logExplorerListener is required; the navigation callbacks default to no-ops, so a caller
 * that omits them gets a screen whose back press and settings button do nothing beyond consulting
 * the listener.
 */
@Composable
fun LogExplorerView(
    onNavigateToDiscoverySettings: () -> Unit = {},
    onBack: () -> Unit = {},
    onBackBlocked: () -> Unit = {},
    logExplorerListener: LogExplorerListener
) {
    // Collecting the lifecycle state as Compose state makes the LaunchedEffect below relaunch on
    // each lifecycle change. For example, leaving for discovery settings and returning moves
    // through STARTED back to RESUMED, which triggers a fresh discovery.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()

    // System back is always intercepted; the listener decides, and when it returns false the
    // screen stays put and onBackBlocked lets the caller react, for example with a message.
    BackHandler {
        if(logExplorerListener.checkBackNavigation()) {
            onBack()
        } else {
            onBackBlocked()
        }
    }

    // Refresh the discovered files each time the screen is resumed
    LaunchedEffect(lifecycleState) {
        // Non-resumed states still relaunch the effect, but nothing runs for them.
        when (lifecycleState) {
            Lifecycle.State.RESUMED -> {
                logExplorerListener.refreshFileDiscovery()
            }
            else -> {}
        }
    }

    val discoveredLogs by logExplorerListener.discoveredLogs.collectAsState()
    val allSelected by logExplorerListener.allSelected.collectAsState()
    val actionState by logExplorerListener.explorerActionState.collectAsState()
    val discoveryFileStatus by logExplorerListener.refreshingAutoDiscovery.collectAsState()

    val logs = discoveredLogs.logs
    // Keyed on the logs list, so the count is rebuilt whenever the list changes by equality. Three
    // logs with two marked selected give 2, which enables the proceed button in the Discovery
    // footer.
    val selectedCount = remember(logs){
        mutableIntStateOf(logs.filter {
                log -> log.selected
        }.size)
    }

    // True only in Discovery or Detection; in CheckingDuplicates, Uploading and Uploaded the
    // header and every row checkbox are disabled.
    val isDiscoveryOrDetection = remember(actionState){
        mutableStateOf(
            when(actionState){
                ExplorerActionState.Discovery, ExplorerActionState.Detection -> true
                else -> false
            }
        )
    }

    // The dialog cannot be dismissed and its dismiss callback is empty, so it stays on screen
    // exactly as long as the action state remains CheckingDuplicates.
    if (actionState == ExplorerActionState.CheckingDuplicates) {
        ProgressDialog(
            title = stringResource(R.string.checking_duplicate_logs_title),
            body = stringResource(R.string.checking_duplicate_logs_body),
            dismissible = false,
            indeterminate = true,
            progress = 0,
            totalProgress = 1,
            onDismissRequest = {}
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // Weight with fill makes the list take all height left over by the footer, so the footer
        // stays visible however many logs there are.
        LazyColumn(
            Modifier.weight(1f, true)
        ) {
            // The header is enabled only when rows are interactive and at least one log exists;
            // its checked value mirrors the listener's allSelected flow, not selectedCount.
            stickyHeader {
                LogExplorerHeader(
                    enabled = isDiscoveryOrDetection.value && discoveredLogs.logs.isNotEmpty(),
                    checked = allSelected,
                    onCheckChanged = { if (it) logExplorerListener.selectAll() else logExplorerListener.deselectAll() }
                )
            }
            // The discovery status overrides the list: LOADING, ERROR and NO_DIR hide the logs
            // even when discoveredLogs still holds entries, and ERROR and NO_DIR show the same
            // message. Logs appear only under NONE.
            when(discoveryFileStatus) {
                DiscoveryFileStatus.LOADING -> {
                    item { FlightLogsLoading() }
                }
                DiscoveryFileStatus.ERROR -> {
                    item { FlightLogsError() }
                }
                DiscoveryFileStatus.NO_DIR -> {
                    item { FlightLogsError() }
                }
                DiscoveryFileStatus.NONE -> {
                    if (discoveredLogs.logs.isEmpty()) {
                        item { ZeroFlightLogs() }
                    } else {
                        // Selecting hands the listener the whole log, while deselecting passes
                        // only its uri, so removal is matched by uri.
                        items(discoveredLogs.logs) { log ->
                            ExplorerLogItem(
                                log = log,
                                enabled = isDiscoveryOrDetection.value,
                                onCheckChanged = { if (it) logExplorerListener.selectLog(log) else logExplorerListener.deselectLog(log.uri) }
                            )
                        }
                    }
                }
            }
        }

        Box(
            Modifier.padding(12.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Arguments are positional: check duplicates with an empty completion, upload, and
            // back to discovery, which sets the action state straight to Discovery. The count
            // passed is every listed log, including ones that cannot be selected.
            LogExplorerFooter(
                logs.size,
                selectedCount.intValue,
                actionState,
                { logExplorerListener.checkDuplicates {} }, {
                    logExplorerListener.uploadLogs()
                }, {
                    logExplorerListener.setActionState(ExplorerActionState.Discovery)
                },
                onNavigateToDiscoverySettings = onNavigateToDiscoverySettings
            )
        }
    }



}

/**
 * Reuses the table row with a null status, so the header has no status column and its checkbox
 * lines up with the row checkboxes.
 */
@Composable
fun LogExplorerHeader(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()) {
        LogExplorerTableItem(
            text = stringResource(R.string.logs_detected_message),
            selected = checked,
            enabled = enabled,
            status = null,
            onCheckChanged = onCheckChanged
        )

        HorizontalDivider(Modifier.padding(horizontal = 12.dp))
    }
}

/**
 * Display status and selectability are cached per logState and recomputed only when that state
 * changes. The checkbox is active only when the screen-level flag and the row's own rule agree: a
 * Unique duplicate result is active in Detection, but the same log is disabled while Uploading.
 */
@Composable
fun ExplorerLogItem(
    log: ExplorerLog,
    enabled: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val status = remember(log.logState){
        mutableStateOf(
            log.logState.getDisplayStatus(
                context
            )
        )
    }

    // Only logs without a state, unique logs and duplicates of other users can be selected
    val isSelectable = remember(log.logState){
        mutableStateOf(when(val logState = log.logState){
            is ExplorerLogState.UploadProgress -> false
            ExplorerLogState.None -> true
            is ExplorerLogState.DuplicateDetection -> {
                when(logState.duplicateState){
                    is DuplicateLogType.DuplicateOtherUser -> true
                    DuplicateLogType.Unique -> true
                    else -> false
                }
            }
        })
    }

    LogExplorerTableItem(
        text = log.fileName,
        selected = log.selected,
        enabled = enabled && isSelectable.value,
        status = status.value,
        onCheckChanged = onCheckChanged
    )
}

/**
 * The checkbox has a minimum width of 50dp, and the file name takes the remaining width without
 * forcing it. maxLines is unbounded, so long file names wrap instead of being cut off.
 */
@Composable
fun LogExplorerTableItem(
    textSize: TextUnit = 14.sp,
    text: String,
    selected: Boolean,
    enabled: Boolean,
    status: ExplorerLogDisplayStatus?,
    onCheckChanged: (Boolean) -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        Checkbox(
            checked = selected, onCheckedChange = onCheckChanged,
            modifier = Modifier.widthIn(min = 50.dp),
            enabled = enabled,
            colors = CheckboxDefaults.colors()
                .copy(
                    checkedBoxColor = LocalAppColors.current.textButtonEnabled,
                    checkedBorderColor = LocalAppColors.current.textButtonEnabled
                )

        )

        Text(
            text = text,
            Modifier.weight(1f, false),
            fontSize = textSize,
            maxLines = Int.MAX_VALUE
        )

        // The 160dp width is applied only when a status exists; without one the box is empty and
        // unsized, so the name can use the space.
        Box(
            Modifier.conditional(status != null) {
                this.width(160.dp)
            },
            contentAlignment = Alignment.TopStart
        ) {
            if (status != null) {
                LogStatus(
                    text = status.text,
                    fontSize = textSize,
                    backgroundColor = status.colorScheme.surfaceColor,
                    textColor = status.colorScheme.onSurfaceColor
                )
            }
        }

    }
}

/**
 * Colors arrive as packed ARGB Ints and are converted with Color(Int); an Int such as
 * 0xFF00FF00.toInt() gives opaque green.
 */
@Composable
fun LogStatus(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    backgroundColor: Int,
    textColor: Int
) {
    Box(modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 4.dp)
        .background(Color(backgroundColor), RoundedCornerShape(2.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            Modifier.padding(4.dp),
            color = Color(textColor),
            fontSize = fontSize,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * CheckingDuplicates shares the Discovery footer, so the same buttons remain behind the modal
 * dialog while the check runs.
 */
@Composable
fun LogExplorerFooter(
    logCount: Int,
    selectedCount: Int,
    footerState: ExplorerActionState,
    onCheckDuplicates: () -> Unit,
    onUploadSelected: () -> Unit,
    onBackToDiscovery: () -> Unit,
    onNavigateToDiscoverySettings: () -> Unit
) {

    when(footerState){
        ExplorerActionState.Discovery,
        ExplorerActionState.CheckingDuplicates -> {
            DiscoveryFooter(
                logCount,
                selectedCount,
                onCheckDuplicates,
                onNavigateToDiscoverySettings
            )
        }
        ExplorerActionState.Detection -> {
            DetectionFooter(
                onBackToDiscovery,
                onUploadSelected
            )
        }
        ExplorerActionState.Uploading -> {
            UploadingFooter()
        }
        ExplorerActionState.Uploaded -> {
            UploadedFooter(
                onBackToDiscovery
            )
        }
    }
}

/**
 * Only the left button is shown; the right slot stays empty because its text is null.
 */
@Composable
fun UploadedFooter(
    onBackToDiscovery: () -> Unit
) {
    ExplorerActionButtons(
        leftText = stringResource(R.string.back_to_discovery),
        rightText = null,
        leftActionClick = onBackToDiscovery,
        rightActionClick = {}
    )
}

@Composable
fun DetectionFooter(
    onBackToDiscovery: () -> Unit,
    onUploadSelected: () -> Unit
){
    ExplorerActionButtons(
        leftText = stringResource(R.string.back_to_discovery),
        rightText = stringResource(R.string.upload_selected),
        leftActionClick = onBackToDiscovery,
        rightActionClick = onUploadSelected
    )
}

/**
 * The count text reports every log found, not the selected ones, and proceed is enabled only when
 * selectedCount is above zero.
 */
@Composable
fun DiscoveryFooter(
    logCount: Int,
    selectedCount: Int,
    onCheckDuplicates: () -> Unit,
    onNavigateToDiscoverySettings: () -> Unit = {}
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = stringResource(R.string.results_logs_found, logCount),
            modifier = Modifier.weight(1f, false)
        )
        ExplorerActionButtons(
            leftText = stringResource(R.string.auto_discovery_button),
            rightText = stringResource(R.string.proceed_w_selected),
            rightEnabled = selectedCount > 0,
            leftActionClick = onNavigateToDiscoverySettings,
            rightActionClick = onCheckDuplicates
        )

    }
}

/**
 * The uploading label is drawn as a right-hand button whose click does nothing, so it acts as a
 * status indicator rather than an action.
 */
@Composable
fun UploadingFooter(){
    ExplorerActionButtons(
        leftText = null,
        rightText = stringResource(R.string.log_explorer_uploading),
        leftActionClick = {},
        rightActionClick = {}
    )
}

/**
 * A null text omits that button but keeps its Box, so the other button stays on its own side. The
 * left box takes weight 2 and fills, while the right box takes weight 1 without filling, so it is
 * only as wide as its button, up to a third of the row. Only the left button overrides the
 * container color.
 */
@Composable
fun ExplorerActionButtons(
    leftText: String?,
    leftEnabled: Boolean = true,
    rightText: String?,
    rightEnabled: Boolean = true,
    leftActionClick: () -> Unit,
    rightActionClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth(),
        Arrangement.SpaceBetween,
        Alignment.Top
    ) {
        Box(
            Modifier.weight(2f),
            contentAlignment = Alignment.CenterStart
        ) {
            if (leftText != null) {
                Button(
                    onClick = leftActionClick,
                    Modifier.padding(vertical = 4.dp),
                    enabled = leftEnabled,
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors()
                        .copy(
                            containerColor = LocalAppColors.current.textButtonEnabled
                        )
                ) {
                    Text(
                        text = leftText,
                        color = LocalAppColors.current.onTextButtonEnabled,
                        fontSize = 14.sp
                    )
                }
            }
        }


        Box(
            Modifier.weight(1f, false),
            contentAlignment = Alignment.CenterEnd
        ) {
            if (rightText != null) {
                Button(
                    onClick = rightActionClick,
                    modifier = Modifier.padding(vertical = 4.dp),
                    enabled = rightEnabled,
                    shape = RoundedCornerShape(0.dp)
                ) {
                    Text(
                        text = rightText,
                        color = LocalAppColors.current.onTextButtonEnabled,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

@Composable
fun FlightLogsError() {
    Text(
        text = stringResource(R.string.flight_logs_error),
        modifier = Modifier.padding(12.dp),
        color = Color.Red
    )
}

@Composable
fun ZeroFlightLogs() {
    Text(
        text = stringResource(R.string.flight_logs_zero),
        modifier = Modifier.padding(12.dp)
    )
}

/**
 * Indeterminate spinner next to the loading text, shown as a single list item while discovery
 * status is LOADING.
 */
@Composable
fun FlightLogsLoading() {
    Row(
        Modifier.padding(12.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.loading_flight_logs),
            color = Color.Gray
        )

        CircularProgressIndicator(Modifier.size(25.dp))
    }
}

/**
 * Previews render only the Discovery footer with zero logs and zero selected, so the proceed
 * button appears disabled.
 */
@Preview(name = "Light Mode")
@Composable
fun LogViewPreview() {
    EvtalixTheme {
        DiscoveryFooter(
            logCount = 0,
            selectedCount = 0,
            onCheckDuplicates = {}
        )
    }
}

@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun LogViewPreviewDark() {
    EvtalixTheme {
        DiscoveryFooter(
            logCount = 0,
            selectedCount = 0,
            onCheckDuplicates = {}
        )
    }
}
