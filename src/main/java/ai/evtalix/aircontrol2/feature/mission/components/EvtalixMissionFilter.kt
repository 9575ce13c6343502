/*
 * Renders the mission filter controls in one of two forms chosen by FilterType. The bar form is a
 * scrolling row of filter chips beside buttons that open the sheet and create a mission. The sheet
 * form is a bottom sheet hosting the full filter, sort and view content. Filter only routes the
 * caller's state and callbacks to one form, so the caller owns all state, and changes come back
 * only through the passed lambdas.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dokar.sheets.BottomSheet
import com.dokar.sheets.BottomSheetState

@Composable
fun Filter(
    type: FilterType,
    modifier: Modifier = Modifier,
    state: FilterAndSortState = FilterAndSortState(),
    onFilterChange: (FilterState) -> Unit,
    onSortChange: (SortState) -> Unit,
    onCreateMission: () -> Unit = {},
    onShowFilterSheet: (Boolean) -> Unit = {},
    onFilterSheetState: BottomSheetState,
    onRestoreDefaults: () -> Unit,
    missionPermissions: MissionPermissions,
    onMissionViewChange: (MissionViewStateOptions) -> Unit,
) {

    Box(modifier = modifier.fillMaxWidth()) {
        // Only the Sheet branch uses onSortChange, onFilterSheetState, onRestoreDefaults and
        // onMissionViewChange; the Bar branch reads just the create flag from missionPermissions.
        when (type) {
            FilterType.Bar -> FilterBar(
                state = state,
                onFilterChange = onFilterChange,
                missionCreate = missionPermissions.create,
                onCreateMission = onCreateMission,
                onShowFilterSheet = onShowFilterSheet
            )

            FilterType.Sheet -> FilterSheet(
                filterAndSortState = state,
                onFilterChange = onFilterChange,
                onSortChange = onSortChange,
                onFilterSheetState = onFilterSheetState,
                onRestoreDefaults = onRestoreDefaults,
                missionPermissions = missionPermissions,
                onMissionViewChange = onMissionViewChange
            )
        }
    }
}

@Composable
fun FilterBar(
    state: FilterAndSortState,
    onFilterChange: (FilterState) -> Unit,
    missionCreate: Boolean = false,
    onCreateMission: () -> Unit,
    onShowFilterSheet: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Remembered inside the Row so the chips' scroll position survives recomposition.
        val listState = rememberLazyListState()
        // As the only weighted child, this LazyRow takes all width left after the button Surface
        // is measured, whatever the 0.5 value. The wrapContentSize keeps the chips pinned to the
        // start when they are narrower than that space.
        LazyRow(
            modifier = Modifier
                .weight(0.5f)
                .wrapContentSize(Alignment.CenterStart),
            state = listState,
            contentPadding = PaddingValues(start = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // FilterChipItem returns a function that is invoked with the item scope and index. The
            // bar passes the same unsorted list twice, so its chips keep the order of
            // state.filterStates, unlike FilterChipsLayout.
            items(state.filterStates.size) { index ->
                FilterChipItem(
                    state.filterStates,
                    state.filterStates,
                    onFilterChange
                )(this, index)
            }
        }

        // The -2dp offset cancels the Row's 2dp spacing, so the shadowed button group sits flush
        // against the chip row.
        Surface(modifier = Modifier.offset(x = (-2).dp), shadowElevation = 12.dp) {
            Row(
                modifier = Modifier
                    .padding(start = 6.dp, end = 6.dp)
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
            ) {

                // Keyed on onShowFilterSheet, so the same click lambda is reused until the
                // callback itself changes; the bar only ever requests showing, passing true.
                val onShowFilterSheetClick = remember(onShowFilterSheet) { { onShowFilterSheet(true) } }

                IconButton(
                    onClick = onShowFilterSheetClick,
                    modifier = Modifier.size(40.dp, 50.dp)
                ) {
                    FilterSheetIcon()
                }

                // The create button appears only when the create permission is true; missionCreate
                // defaults to false, so omitting it hides the button.
                if (missionCreate) {
                    IconButton(
                        onClick = onCreateMission,
                        modifier = Modifier.size(40.dp, 50.dp),
                        enabled = true
                    ) {
                        CreateMissionIcon()
                    }
                }
            }
        }
    }
}

@Composable
fun FilterSheet(
    filterAndSortState: FilterAndSortState,
    onFilterChange: (FilterState) -> Unit,
    onSortChange: (SortState) -> Unit,
    onFilterSheetState: BottomSheetState,
    onRestoreDefaults: () -> Unit,
    missionPermissions: MissionPermissions,
    onMissionViewChange: (MissionViewStateOptions) -> Unit,
) {
    // Showing and hiding are driven by the BottomSheetState the caller passes in, not by anything
    // in this function.
    BottomSheet(
        state = onFilterSheetState, backgroundColor = MaterialTheme.colorScheme.surface
    ) {
        // verticalScroll is applied before fillMaxSize so content taller than the sheet can still
        // scroll.
        Surface(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            color = MaterialTheme.colorScheme.surface,
        ) {
            EvtalixMissionFilterSheetContent(
                onRestoreDefaults,
                missionPermissions,
                filterAndSortState,
                onMissionViewChange,
                onFilterChange,
                onSortChange
            )
        }
    }
}

@Composable
internal fun FilterChipsLayout(
    list: List<FilterState>,
    onFilterChange: (FilterState) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Sorting happens inside the LazyRow content block, so it reruns whenever that block is
        // rebuilt. FilterStatusComparator decides the order, and the unsorted list is passed
        // alongside the sorted one.
        val sortedList = list.sortedWith(FilterStatusComparator<FilterState>())
        items(sortedList.size) { index ->
            FilterChipItem(
                sortedList,
                list,
                onFilterChange,
            )(this, index)
        }
    }
}
