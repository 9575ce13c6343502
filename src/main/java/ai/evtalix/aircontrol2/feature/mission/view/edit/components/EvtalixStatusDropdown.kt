/*
 * Renders a mission status picker by turning each status into its localized label and showing
 * those labels in an outlined text dropdown. When the user picks a label, it is turned back into a
 * status for the caller. ItemDropDown handles the generic string display, while
 * EvtalixStatusDropdown owns both directions of the status-to-label mapping.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleOutlinedTextDropdown
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.getDisplayNameId

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun EvtalixStatusDropdown(
    statuses: List<EvtalixMissionStatus>,
    selected: EvtalixMissionStatus,
    onChange: (status: EvtalixMissionStatus) -> Unit){
    // The context is captured during composition so that the selection callback, which runs
    // outside composition, can still resolve string resources.
    val context = LocalContext.current
    ItemDropDown(statuses.map { context.getString(it.getDisplayNameId()) }, stringResource(selected.getDisplayNameId()), {
        // Map the chosen display label back to its status
        onChange(when (it) {
            context.getString(R.string.completed) -> EvtalixMissionStatus.Completed
            context.getString(R.string.requested) -> EvtalixMissionStatus.Requested
            context.getString(R.string.denied) -> EvtalixMissionStatus.Denied
            context.getString(R.string.pending) -> EvtalixMissionStatus.Pending
            context.getString(R.string.approved) -> EvtalixMissionStatus.Approved
            context.getString(R.string.canceled) -> EvtalixMissionStatus.Canceled
            else -> {
                // Any label that matches none of the six strings above falls back to Requested.
                EvtalixMissionStatus.Requested
            }
        })
    })
}

@Composable
fun ItemDropDown(list: List<String>, selected: String, onChange: (t: String) -> Unit = {}) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        EvtalixSimpleOutlinedTextDropdown(
            modifier = Modifier
                .wrapContentSize(Alignment.CenterStart)
                .height(50.dp),
            list.map { it.toString() },
            selected.toString(),
            {
                // Passes on the list entry equal to the chosen text rather than the text itself,
                // so the chosen value must be present in list for indexOf to give a usable index.
                onChange(list[list.indexOf(it)])
            }
        )
    }
}
