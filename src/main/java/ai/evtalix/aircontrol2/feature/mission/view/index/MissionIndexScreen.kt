/*
 * Shows the paged mission list under a filter toolbar that slides with scrolling, plus a bottom
 * sheet for filtering and sorting. State comes in as flows from MissionIndexListener, and user
 * actions go back out through its update and handle methods. A nested scroll connection writes the
 * toolbar offset. That offset drives both the toolbar position and its shadow. A request error
 * reported by the list replaces the list with a retry view until the user retries.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.view.index.components.MissionIndexFilterBar
import ai.evtalix.aircontrol2.feature.mission.view.index.components.MissionIndexFilterSheet
import ai.evtalix.aircontrol2.feature.mission.view.index.components.MissionIndexList
import ai.evtalix.aircontrol2.ui.compose.TimedErrorView
import ai.evtalix.aircontrol2.util.common.compose.rememberViewInteropNestedScrollConnection
import ai.evtalix.aircontrol2.util.ext.zeroIfNaN

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

import com.dokar.sheets.BottomSheetValue
import com.dokar.sheets.rememberBottomSheetState

import kotlin.math.abs

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
fun MissionIndexScreen(
    missionIndexListener: MissionIndexListener,
    onMissionSelect: (EvtalixMission) -> Unit,
    onCreateMission: () -> Unit
) {
    // Used only to launch the bottom sheet's expand calls from click callbacks.
    val coroutineScope = rememberCoroutineScope()
    // Shared by the list and by the scroll checks below (first visible item, can scroll forward or
    // backward).
    val scrollState = rememberLazyListState()
    // Starts collapsed; the filter bar and the filter sheet hold this same state object, so either
    // one can open the sheet.
    val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)

    // Each listener flow is collected as Compose state, so a new emission recomposes this screen
    // with the new value.
    val isMissionLoading by missionIndexListener.isMissionLoading.collectAsState()
    val lazyMissionPagingItems =
        missionIndexListener.lazyMissionItems.collectAsLazyPagingItems()
    val offlineMissions by missionIndexListener.offlineMissions.collectAsState()
    val buttonStateMap by missionIndexListener.missionButtonStateMap.collectAsState()
    val isOnline by missionIndexListener.isOnline.collectAsState()
    val measurementUnitSetting by missionIndexListener.measurementUnitSetting.collectAsState()
    val missionPermissions by missionIndexListener.missionPermissions.collectAsState()
    val filterAndSortState by missionIndexListener.filterAndSortState.collectAsState()

    // Counts as at the top only while the first item is the first visible one, even if that item
    // is partly scrolled away.
    val isListAtTop = remember {
        derivedStateOf { scrollState.firstVisibleItemIndex == 0 }
    }
    val toolbarHeight = 48.dp
    // The 48.dp toolbar height in pixels; at density 2.0 this is 96f, and it bounds the nested
    // scroll offset.
    val toolbarOffsetHeightPx = with(LocalDensity.current) {
        toolbarHeight.roundToPx().toFloat()
    }

    // Written by the nested scroll callback and reset to 0f by the list through
    // resetFilterBarOffset.
    val toolbarOffsetHeightPxValue = remember {
        mutableFloatStateOf(0f)
    }

    // Find our rate of toolbar vs list scrolling
    val deltaLast = remember {
        // Toolbar height over the current offset, made absolute and divided by 10; with 96f and an
        // offset of -48f this gives 0.2. At offset 0f the division gives Infinity, and zeroIfNaN
        // maps only a NaN result to zero.
        derivedStateOf {
            (abs((toolbarOffsetHeightPx / toolbarOffsetHeightPxValue.floatValue)) / 10).zeroIfNaN()
        }
    }
    val shadow by remember {
        derivedStateOf {
            // When scrolled past the first item the shadow is 12.dp; both at-top branches work out
            // to 0.dp, because 0.dp times any finite factor is zero.
            val shadowHeight = if (!isListAtTop.value) {
                12.dp
            } else if (deltaLast.value.isInfinite()) {
                0.dp
            } else {
                0.dp * deltaLast.value
            }
            shadowHeight
        }
    }

    // The callback receives a new toolbar offset in pixels, which is bounded by
    // toolbarOffsetHeightPx.
    val nestedScrollConnection = rememberViewInteropNestedScrollConnection(
        toolbarHeightPx = toolbarOffsetHeightPx
    ) {
        // A list that cannot scroll keeps the toolbar in place
        toolbarOffsetHeightPxValue.floatValue =
            if (!scrollState.canScrollForward && !scrollState.canScrollBackward) 0f else it.zeroIfNaN()
    }

    // Null or empty means the list is shown; any other text swaps in the error view with that
    // message.
    val requestError = remember { mutableStateOf<String?>(null) }
    // Pull-to-refresh reloads the paging source, and the spinner follows the listener's loading
    // flag rather than the paging load state.
    PullToRefreshBox(
        isRefreshing = isMissionLoading,
        onRefresh = lazyMissionPagingItems::refresh,
        modifier = Modifier.fillMaxSize(),
        content = {
            Surface(
                modifier = Modifier
                    .nestedScroll(nestedScrollConnection)
                    .fillMaxSize(),
                content = {
                    val currentRequestError = requestError.value
                    if (currentRequestError.isNullOrEmpty()) {
                        // topPadding equals the toolbar height, so the first item starts below the
                        // overlaid filter bar.
                        MissionIndexList(
                            lazyListState = scrollState,
                            lazyMissionItems = lazyMissionPagingItems,
                            offlineMissions = offlineMissions,
                            buttonStateMap = buttonStateMap,
                            isOnline = isOnline,
                            measurementUnitSetting = measurementUnitSetting,
                            topPadding = toolbarHeight,
                            isMissionLoading = isMissionLoading,
                            requestError = requestError.value,
                            onLoadChange = {
                                missionIndexListener.updateLoadState(it)
                            },
                            resetFilterBarOffset = {
                                toolbarOffsetHeightPxValue.floatValue = 0f
                            },
                            onError = {
                                requestError.value = it
                            },
                            onSelect = onMissionSelect,
                            onButtonAction = { mission, buttonState ->
                                missionIndexListener.handleMissionAction(mission, buttonState)
                            }
                        )
                    } else {
                        // Retry asks paging to retry, clears the error so the list comes back,
                        // then marks loading as true so the refresh indicator shows.
                        TimedErrorView(
                            modifier = Modifier.fillMaxSize(),
                            message = currentRequestError,
                            onClickRetry = {
                                lazyMissionPagingItems.retry()
                                requestError.value = null
                                missionIndexListener.updateLoadState(isLoading = true)
                            }
                        )
                    }
                }
            )

            MissionIndexFilterBar(
                height = toolbarHeight,
                shadowElevation = shadow,
                offsetX = toolbarOffsetHeightPxValue.floatValue,
                filterAndSortStates = filterAndSortState,
                filterSheetState = bottomSheetState,
                missionPermissions = missionPermissions,
                onCreateMission = onCreateMission,
                onFilterChange = { filterState ->
                    missionIndexListener.updateFilterState(filterState)
                },
                onSortChange = { sortState ->
                    missionIndexListener.updateSortState(sortState)
                },
                onShowFilterSheet = {
                    coroutineScope.launch {
                        // expand is called inside a launched coroutine because it runs as a sheet
                        // animation and cannot run directly in a click callback.
                        bottomSheetState.expand()
                    }
                }
            )
        }
    )

    // Placed outside the refresh box so pull gestures and nested scrolling do not reach it. It
    // sends the same filter and sort updates as the bar, plus reset-to-defaults and view-mode
    // changes.
    MissionIndexFilterSheet(
        filterSheetState = bottomSheetState,
        filterAndSortStates = filterAndSortState,
        missionPermissions = missionPermissions,
        onFilterChange = { filterState ->
            missionIndexListener.updateFilterState(filterState)
        },
        onSortChange = { sortState ->
            missionIndexListener.updateSortState(sortState)
        },
        onShowFilterSheet = {
            coroutineScope.launch {
                bottomSheetState.expand()
            }
        },
        onRestoreDefaults = {
            missionIndexListener.resetFilterState()
        },
        onMissionViewChange = { viewState ->
            missionIndexListener.updateMissionViewState(viewState)
        }
    )
}
