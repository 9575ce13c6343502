/*
 * Builds the header of the flight log screens. A dropdown picks which log screen is shown, and
 * next to it sits a control for that screen: a sort order dropdown for local and synced logs, or a
 * date range filter for the log explorer. Caller-supplied content goes below the header. Filter
 * values come in from the flows of the three listener objects as Compose state, and user choices
 * go back out through the listeners' update and setter methods, so the panel keeps no filter
 * values of its own. LogDropdownMenu is the generic read-only field and menu behind every dropdown
 * here.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_filter_panel

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.LocalFlightLogListener
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.FlightOrder
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.LogExplorerListener
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerActionState
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.LogFilterRange
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.model.FlightLogExplorerFilter
import ai.evtalix.aircontrol2.feature.log.view.navigation.LogScreen
import ai.evtalix.aircontrol2.feature.synced_flights.view.SyncedLogsListener
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.ui.compose.DockedDateRangePicker
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Lays out the title scaffold, then a row of two controls, then content. The second control in the
 * row depends on currentScreen.
 */
@Composable
fun LogFilterPanelView(
    onNavigateBack: () -> Unit,
    currentScreen: LogScreen,
    onScreenChanged: (LogScreen) -> Unit,
    logExplorerListener: LogExplorerListener,
    localFlightLogListener: LocalFlightLogListener,
    syncedLogsListener: SyncedLogsListener,
    isEnterprise: Boolean,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // Each collectAsState below subscribes to a listener flow, so any emission recomposes this
    // panel with the new value.
    val explorerFilter by logExplorerListener.explorerFilter.collectAsState()
    val localFlightLogFilter by localFlightLogListener.localFlightLogFilter.collectAsState()
    val state by logExplorerListener.explorerActionState.collectAsState()
    val syncedLogFilter by syncedLogsListener.syncedLogFilter.collectAsState()
    val authenticated by logExplorerListener.authenticated.collectAsState()
    val showDatePickerDialog by logExplorerListener.showDatePickerDialog.collectAsState()

    // Keyed on the action state, so the flag is rebuilt whenever that state changes. Explorer
    // controls are enabled only in Discovery or Detection, and every other action state disables
    // them.
    val explorerComboBoxesEnabled by remember(state) {
        mutableStateOf(state == ExplorerActionState.Discovery || state == ExplorerActionState.Detection)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EvtalixScaffoldWithNavigation(
            title = stringResource(id = R.string.flight_log_manager),
            onNavigateBack = { onNavigateBack() },
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // IntrinsicSize.Max on the row, together with fillMaxHeight on both children,
                // gives the two controls the height of the taller one.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {

                    // Weights of 5 and 4 with fill = false share the width roughly 5:4, while
                    // still letting either control be narrower than its share.
                    LogDropdownMenu(
                        modifier = Modifier
                            .weight(5f, fill = false)
                            .fillMaxHeight(),
                        enabled = when (currentScreen.route) {
                            // The match is on the route string, not on the screen object. While
                            // the explorer is shown, screen switching follows the explorer's
                            // enabled flag, and on every other screen it stays enabled.
                            LogScreen.LogExplorer.route -> explorerComboBoxesEnabled
                            else -> true
                        },
                        label = stringResource(id = R.string.type),
                        items = LogScreen.allRoutes(
                            isEnterprise = isEnterprise,
                            authenticated = authenticated,
                        ),
                        selected = currentScreen,
                        onItemSelected = {
                            onScreenChanged(it)
                        },
                        getText = { context.getString(it.displayId) },
                    )

                    Box(
                        modifier = Modifier
                            .weight(4f, fill = false)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart,
                    ) {

                        // Only these three screens get a second control; any other screen value
                        // leaves this box empty.
                        when (currentScreen) {

                            LogScreen.LocalFlightLogs -> {
                                val orderDirection = localFlightLogFilter.orderDirection
                                // The update reads the listener's current value, not the collected
                                // snapshot. copy(it) puts the chosen order into the filter's first
                                // constructor property and keeps the rest.
                                LogDropdownMenu(
                                    label = stringResource(id = R.string.sort_order),
                                    items = listOf(FlightOrder.Ascending, FlightOrder.Descending),
                                    selected = orderDirection,
                                    onItemSelected = {
                                        localFlightLogListener.updateFilter(
                                            localFlightLogListener.localFlightLogFilter.value.copy(it)
                                        )
                                    },
                                    getText = { context.getString(it.displayId) },
                                )
                            }

                            // The explorer filter is rebuilt from the range alone. The range from
                            // before a custom pick is stored in the listener's previous filter, so
                            // a canceled pick can bring it back.
                            LogScreen.LogExplorer -> {
                                LogExplorerDateFilter(
                                    logExplorerFilter = explorerFilter,
                                    showDatePicker = showDatePickerDialog,
                                    onRangeUpdated = {
                                        logExplorerListener.updateFilter(
                                            FlightLogExplorerFilter(it)
                                        )
                                    },
                                    onShowDatePicker = {
                                        logExplorerListener.setShowDatePickerDialog(it)
                                    },
                                    getPreviousFilter = {
                                        logExplorerListener.previousExplorerFilter.filterRange
                                    },
                                    onSetPreviousRange = {
                                        logExplorerListener.setPreviousFilter(
                                            logExplorerListener.previousExplorerFilter.copy(it)
                                        )
                                    },
                                    enabled = explorerComboBoxesEnabled,
                                )
                            }

                            // Works the same way as the local branch, but goes through the synced
                            // logs listener.
                            LogScreen.SyncedLogs -> {
                                val orderDirection = syncedLogFilter.orderDirection
                                LogDropdownMenu(
                                    label = stringResource(id = R.string.sort_order),
                                    items = listOf(FlightOrder.Ascending, FlightOrder.Descending),
                                    selected = orderDirection,
                                    onItemSelected = {
                                        syncedLogsListener.updateFilter(
                                            syncedLogsListener.syncedLogFilter.value.copy(it)
                                        )
                                    },
                                    getText = { context.getString(it.displayId) },
                                )
                            }
                        }
                    }
                }

                // Rendered under the filter row, inside the same scaffold column.
                content()
            }
        }
    }
}

/**
 * Links a docked date range picker to a range dropdown. Choosing Custom stores the current range,
 * shows a CustomPicking placeholder and opens the picker. Confirming then produces a Custom range,
 * and canceling puts back the stored one.
 */
@Composable
fun LogExplorerDateFilter(
    logExplorerFilter: FlightLogExplorerFilter,
    showDatePicker: Boolean,
    onRangeUpdated: (LogFilterRange) -> Unit,
    onShowDatePicker: (Boolean) -> Unit,
    getPreviousFilter: () -> LogFilterRange,
    onSetPreviousRange: (LogFilterRange) -> Unit,
    enabled: Boolean,
) {
    val logExplorerContext = LocalContext.current

    // The picker's visibility is controlled from outside through showDatePicker. A confirmed
    // selection is destructured into start and end. Cancel re-applies whatever getPreviousFilter
    // returns at that moment.
    DockedDateRangePicker(
        showDatePicker = showDatePicker,
        onShowDatePicker,
        onDateRangeSelected = {(start, end) ->
            onRangeUpdated(LogFilterRange.Custom(start = start, end = end))
        },
        onCanceled = {
            onRangeUpdated(getPreviousFilter())
        }
    )

    val filterRange = logExplorerFilter.filterRange

    // Custom is not offered as a menu item: it only appears as the selected value after a range is
    // picked.
    LogDropdownMenu(
        enabled = enabled,
        label = stringResource(id = R.string.filter),
        items = listOf(
            LogFilterRange.Today,
            LogFilterRange.Week,
            LogFilterRange.Month,
            LogFilterRange.CustomPicking,
        ),
        selected = filterRange,
        onItemSelected = { newFilterRange ->
            when (newFilterRange) {
                LogFilterRange.Today -> {
                    onRangeUpdated(LogFilterRange.Today)
                }

                LogFilterRange.Week -> {
                    onRangeUpdated(LogFilterRange.Week)
                }

                LogFilterRange.Month -> {
                    onRangeUpdated(LogFilterRange.Month)
                }

                LogFilterRange.CustomPicking -> {
                    // Remember the current range so dismissing the picker can restore it
                    onSetPreviousRange(logExplorerFilter.filterRange)
                    // The filter stays CustomPicking until the picker confirms or cancels. The
                    // range is saved on the line above, before this update, so the restore has the
                    // real earlier range and not the placeholder.
                    onRangeUpdated(LogFilterRange.CustomPicking)
                    // Opening the picker comes last, so the placeholder and the saved range are
                    // already in place when it shows.
                    onShowDatePicker(true)
                }

                is LogFilterRange.Custom -> {
                }
            }
        },
        getText = {
            when (it) {
                is LogFilterRange.Custom -> {
                    // A Custom range shows both dates, each formatted as month-day-year, inside
                    // its display string.
                    logExplorerContext.getString(
                        it.displayId,
                        DateUtils.formatMonthDayYear(it.start),
                        DateUtils.formatMonthDayYear(it.end),
                    )
                }

                else -> logExplorerContext.getString(it.displayId)
            }
        }
    )
}

/**
 * Generic read-only dropdown. The text field shows the label of the selected item, and pressing it
 * opens or closes a menu of all items. A click on an item reports it through onItemSelected.
 */
@Composable
fun <T> LogDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    items: List<T>,
    selected: T,
    onItemSelected: (T) -> Unit,
    getText: (T) -> String,
) {
    // Open state lives only in this composable and is not shared with the caller.
    var expanded by remember {
        mutableStateOf(false)
    }

    // Keyed on selected, so a new selection from the caller resets the text. Clicking an item also
    // sets the text directly, so it changes before the caller's state comes back.
    var selectedText by remember(selected) {
        mutableStateOf(getText(selected))
    }

    // The field is read-only and never reports clicks itself, so presses are watched through its
    // interaction source.
    val boxInteractionSource = remember { MutableInteractionSource() }
    val boxPressed by boxInteractionSource.collectIsPressedAsState()

    // Pressing the read-only text field toggles the menu
    LaunchedEffect(boxPressed) {
        // Only the moment a press starts toggles the menu, and the release is ignored. A press
        // while the menu is open therefore closes it.
        if (boxPressed) {
            expanded = !expanded
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // onValueChange is empty and readOnly is true, so the shown text changes only through
        // selectedText.
        OutlinedTextField(
            modifier = Modifier.fillMaxSize(),
            enabled = enabled,
            value = selectedText,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                Icon(
                    if (expanded) Icons.Filled.ArrowDropUp
                    else Icons.Filled.ArrowDropDown,
                    stringResource(
                        if (expanded) R.string.arrow_up_icon
                        else R.string.arrow_down_icon
                    )
                )
            },
            interactionSource = boxInteractionSource,
        )

        DropdownMenu(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            items.forEach {
                // A click updates the shown text, reports the item and then closes the menu.
                DropdownMenuItem(
                    text = { Text(getText(it)) },
                    onClick = {
                        selectedText = getText(it)
                        onItemSelected(it)
                        expanded = false
                    })
            }
        }
    }
}

/**
 * Back button drawn with the shared app bar button style.
 */
@Composable
fun LogsBackButton(onClick: () -> Unit) = AppBarButton(
    onClick = onClick,
    drawable = R.drawable.baseline_keyboard_arrow_left_24,
    contentDescription = stringResource(id = R.string.back_icon),
)

@Composable
fun AddButton(onClick: () -> Unit) = AppBarButton(
    onClick = onClick,
    drawable = R.drawable.baseline_add_24,
    contentDescription = stringResource(id = R.string.add_icon),
)

@Composable
fun EditButton(onClick: () -> Unit) = AppBarButton(
    onClick = onClick,
    drawable = R.drawable.button_edit,
    contentDescription = stringResource(id = R.string.edit_icon),
)

/**
 * A 30 dp icon button whose image stretches to fill it. The image is tinted with the current text
 * style colour, so the icon takes the colour of the text around it.
 */
@Composable
fun AppBarButton(
    onClick: () -> Unit,
    @DrawableRes drawable: Int,
    contentDescription: String,
) = IconButton(
    onClick = onClick,
    modifier = Modifier
        .size(30.dp)
        .background(color = Color.Transparent),
) {
    Image(
        painter = painterResource(id = drawable),
        contentDescription = contentDescription,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(
            color = LocalTextStyle.current.color,
        ),
    )
}

/**
 * Preview of the date filter alone, with Today selected, the picker hidden and no-op callbacks.
 */
@Preview
@Composable
fun LogFilterPanelViewPreview() = EvtalixTheme {
    LogExplorerDateFilter(
        logExplorerFilter = FlightLogExplorerFilter(LogFilterRange.Today),
        showDatePicker = false,
        onRangeUpdated = {},
        onShowDatePicker = {},
        getPreviousFilter = { LogFilterRange.Today },
        onSetPreviousRange = {},
        enabled = true,
    )
}

/**
 * Same setup as the preview above, under a separate name.
 */
@Preview
@Composable
fun LogFilterPanelViewPreviewDark() = EvtalixTheme {
    LogExplorerDateFilter(
        logExplorerFilter = FlightLogExplorerFilter(LogFilterRange.Today),
        showDatePicker = false,
        onRangeUpdated = {},
        onShowDatePicker = {},
        getPreviousFilter = { LogFilterRange.Today },
        onSetPreviousRange = {},
        enabled = true,
    )
}
