/*
 * Renders the mission filter bar as a rectangular surface whose height and vertical position are
 * set by the caller, and hosts the shared Filter component in its bar form. All state arrives as
 * parameters and every change leaves through callbacks, so the bar holds no state of its own. The
 * caller owns the filter and sort state, the bottom sheet state and the offset.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index.components

import ai.evtalix.aircontrol2.feature.mission.components.Filter
import ai.evtalix.aircontrol2.feature.mission.components.FilterType
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.dokar.sheets.BottomSheetState
import kotlin.math.roundToInt

@Composable
fun MissionIndexFilterBar(
    height: Dp,
    shadowElevation: Dp,
    offsetX: Float,
    filterAndSortStates: FilterAndSortState,
    filterSheetState: BottomSheetState,
    missionPermissions: MissionPermissions,
    onCreateMission: () -> Unit,
    onFilterChange: (FilterState) -> Unit,
    onSortChange: (SortState) -> Unit,
    onShowFilterSheet: (Boolean) -> Unit
) {
    // Despite its name, offsetX moves the bar on the y axis: it is rounded to whole pixels, so
    // 12.6 becomes 13 and the bar is drawn 13 px below its laid-out position, while negative
    // values lift it. The fixed height applies however large the Filter content is.
    Surface(
        shadowElevation = shadowElevation,
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surface,
        modifier = Modifier
            .offset {
                // Vertical shift only
                IntOffset(0, offsetX.roundToInt())
            }
            .background(MaterialTheme.colorScheme.surface)
            .height(height)
    ) {
        // The bar variant forwards create, filter, sort and sheet requests. Restoring defaults
        // and view-option changes get empty lambdas, so those actions do nothing when triggered
        // from the bar.
        Filter(
            type = FilterType.Bar,
            state = filterAndSortStates,
            onFilterChange = onFilterChange,
            onSortChange = onSortChange,
            onCreateMission = onCreateMission,
            onShowFilterSheet = onShowFilterSheet,
            onFilterSheetState = filterSheetState,
            onRestoreDefaults = { },
            missionPermissions = missionPermissions,
            onMissionViewChange = { }
        )
    }
}
