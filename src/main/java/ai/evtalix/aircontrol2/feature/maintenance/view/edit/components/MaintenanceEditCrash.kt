/*
 * Renders the crash-repair part of a maintenance edit form as a checkbox row and, once it is
 * checked, an incident field with a select action. The composable keeps no state of its own: it
 * reads everything from crashInfo and reports taps through the two callbacks, so the caller must
 * pass an updated crashInfo for the screen to change.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldBackgroundItem
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun MaintenanceEditCrash(
    crashInfo: MaintenanceCrashInfo,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onSelectIncident: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // This container has an empty action text and a no-op onUpdate, so the checkbox row is its
        // only control.
        FormFieldContainer(
            title = stringResource(id = R.string.repair_from_crash),
            actionText = stringResource(id = R.string.empty),
            onUpdate = {},
            enabled = enabled,
            content = {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .clickable {
                        // The clickable modifier ignores the enabled flag, so without this guard a
                        // disabled form would still toggle through a row tap.
                        if (!enabled) return@clickable
                        // Passing the negated current value makes a row tap behave like a tap on
                        // the checkbox itself.
                        onCheckedChange(!crashInfo.repairFromCrash)
                    }) {
                    // The checkbox hands the same callback its requested new checked value.
                    Checkbox(
                        checked = crashInfo.repairFromCrash,
                        onCheckedChange = onCheckedChange,
                        enabled = enabled,
                        colors = CheckboxDefaults.colors().copy(
                            checkedBoxColor = LocalAppColors.current.textButtonEnabled,
                            checkedBorderColor = LocalAppColors.current.textButtonEnabled
                        )
                    )
                    // weight(1f) gives the label the width left after the checkbox, so long text
                    // wraps instead of being cut off.
                    Text(text = stringResource(id = R.string.positive_repair_crash), modifier = Modifier.weight(1f))
                }
            }
        )
        // Unchecking only hides the incident field; nothing here clears the incident data.
        if (crashInfo.repairFromCrash) {
            FormFieldContainer(
                title = stringResource(id = R.string.incident),
                actionText = stringResource(id = R.string.select_incident),
                onUpdate = onSelectIncident,
                enabled = enabled,
                content = {
                    FormFieldBackgroundItem {
                        // When incidentName is null, the offlineId is shown in its toString form
                        // instead.
                        Text(text = crashInfo.incidentName ?: crashInfo.offlineId.toString())
                    }
                }
            )
        }
    }
}

@Preview
@Composable
fun MaintenanceEditCrashPreview() {
    // Callbacks are no-ops, so taps in the preview change nothing.
    MaintenanceEditCrash(crashInfo = MaintenanceCrashInfo(true, "Offline Incident Id", 1, "Incident Name"), enabled = true, onCheckedChange = {}, onSelectIncident = {})
}
