/*
 * Shows a maintenance form field with a date and time, and lets the user edit it with two pickers
 * in turn. The caller owns both visibility flags. Tapping the enabled field asks for the date
 * picker. Choosing a date reports it and asks for the time picker. Choosing a time reports the
 * combined value. The pickers only turn the flags back to false through their dismiss callbacks.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixStaticTextField
import ai.evtalix.aircontrol2.feature.mission.components.reverseDisabledStateTextFieldColors
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.ui.widgets.showEvtalixTimePicker
import ai.evtalix.aircontrol2.util.common.extensions.getActivity
import ai.evtalix.aircontrol2.util.ext.showDatePicker
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.util.Calendar
import java.util.Date

@Composable
fun MaintenanceEditTitle(
    date: Long?,
    enabled: Boolean,
    onDateChanged: (Long) -> Unit,
    showDatePicker: Boolean,
    onShowDatePicker: (Boolean) -> Unit,
    showTimePicker: Boolean,
    onShowTimePicker: (Boolean) -> Unit
) {

    val context = LocalContext.current

    // The effect is keyed on the flag, so it runs again only when the flag changes. If the flag
    // stays true, the picker does not reopen.
    LaunchedEffect(key1 = showDatePicker) {
        if (showDatePicker) {
            // With no activity found, no picker is shown.
            context.getActivity()?.let { activity ->
                // Picking a date chains into the time picker
                activity.showDatePicker(
                    date = Date(date ?: System.currentTimeMillis()),
                    onSelect = { newDate ->
                        onDateChanged(newDate.time)
                        onShowTimePicker(true)
                    },
                    onDismiss = { onShowDatePicker(false) }
                )
            }
        }
    }

    // The time picker starts from the hour and minute of the current date, or of the present time
    // when date is null.
    LaunchedEffect(key1 = showTimePicker) {
        val activity = context.getActivity()
        if (showTimePicker && activity != null) {
            val calendar = Calendar.getInstance()
            // The onSelect callback captures and changes this calendar, so the chosen time keeps
            // the calendar's day. For example, 1736971839000 with (9, 30) becomes that day at
            // 09:30:00 in the device time zone. Milliseconds are not cleared.
            calendar.timeInMillis = date ?: System.currentTimeMillis()
            showEvtalixTimePicker(
                context = context,
                supportFragmentManager = activity.supportFragmentManager,
                initialHour = calendar.get(Calendar.HOUR_OF_DAY),
                initialMinute = calendar.get(Calendar.MINUTE),
                onSelect = { newTime ->
                    calendar.set(Calendar.HOUR_OF_DAY, newTime.first)
                    calendar.set(Calendar.MINUTE, newTime.second)
                    calendar.set(Calendar.SECOND, 0)
                    onDateChanged(calendar.timeInMillis)
                },
                onDismiss = {
                    onShowTimePicker(false)
                }
            )
        }
    }

    // The no-op onUpdate is remembered once, so its identity stays the same across recompositions.
    FormFieldContainer(
        title = stringResource(id = R.string.maintenance_title),
        actionText = stringResource(id = R.string.empty),
        onUpdate = remember { {} }
    ) {
        // A null date shows the unknown-date text instead of a formatted time.
        EvtalixStaticTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            colors = reverseDisabledStateTextFieldColors(),
            style = MaterialTheme.typography.bodyMedium,
            text =
                if (date == null) stringResource(id = R.string.unknown_date_and_time) else DateUtils.formatMissionFullStartTime(date),
            placeholder = R.string.date_and_time,
            onClick = remember(enabled, onShowDatePicker) { // Memoize click action
                {
                    // When the field is disabled, taps are ignored, so the date can't be changed.
                    if (enabled) onShowDatePicker(true)
                }
            }
        )
    }
}

@Preview
@Composable
fun MaintenanceEditTitlePreview() {
    // Both flags are false, so neither effect opens a picker in the preview.
    MaintenanceEditTitle(
        date = 1736971839000,
        enabled = true,
        onDateChanged = {},
        showDatePicker = false,
        onShowDatePicker = {},
        showTimePicker = false,
        onShowTimePicker = {}
    )
}
