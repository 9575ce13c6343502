/*
 * Shows the mission index's filter-and-sort bottom sheet with a black scrim, both driven by the
 * caller's BottomSheetState. Tapping the scrim collapses the sheet, and every filter, sort, view
 * and restore action is passed unchanged through Filter to the caller's callbacks. The composable
 * keeps no state of its own apart from a coroutine scope.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index.components

import ai.evtalix.aircontrol2.feature.mission.components.Filter
import ai.evtalix.aircontrol2.feature.mission.components.FilterType
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.ui.compose.Scrim
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dokar.sheets.BottomSheetState
import kotlinx.coroutines.launch

@Composable
fun MissionIndexFilterSheet(
    filterSheetState: BottomSheetState,
    filterAndSortStates: FilterAndSortState,
    missionPermissions: MissionPermissions,
    onFilterChange: (FilterState) -> Unit,
    onSortChange: (SortState) -> Unit,
    onShowFilterSheet: (Boolean) -> Unit,
    onRestoreDefaults: () -> Unit,
    onMissionViewChange: (MissionViewStateOptions) -> Unit
) {
    // The scope outlives single recompositions, so a collapse started from a scrim tap is not
    // cancelled when the sheet recomposes.
    val coroutineScope = rememberCoroutineScope()

    // The fraction follows drag progress clamped to 0..1 and then scaled by 0.2, so it never
    // exceeds 0.2. For example, progress 0.5 gives 0.1, and an overshoot of 1.3 is clamped to 1
    // and gives 0.2.
    Scrim(
        visible = filterSheetState.visible,
        onClose = { coroutineScope.launch { filterSheetState.collapse() } },
        fraction = { filterSheetState.dragProgress.coerceIn(0f, 1f) * 0.2f },
        color = Color.Black
    )

    // Modal bottom sheet
    if (filterSheetState.visible) {
        // The sheet content is composed only while the sheet is visible. Alignment.BottomCenter
        // pins it to the bottom edge.
        Box(
            modifier = Modifier
                .wrapContentSize(Alignment.BottomCenter)
        ) {
            // The sheet state is handed down so that Filter can drive the same sheet the scrim
            // collapses.
            Filter(
                type = FilterType.Sheet,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .background(MaterialTheme.colorScheme.surface),
                state = filterAndSortStates,
                onFilterChange = { onFilterChange(it) },
                onSortChange = { onSortChange(it) },
                onShowFilterSheet = onShowFilterSheet,
                onFilterSheetState = filterSheetState,
                onRestoreDefaults = onRestoreDefaults,
                missionPermissions = missionPermissions,
                onMissionViewChange = onMissionViewChange,
            )
        }

    }
}
