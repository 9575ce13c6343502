/*
 * Compose form section for editing an incident's title and its date and time. The parent owns all
 * state: the title, the date as epoch milliseconds, and two flags that open the date and time
 * pickers. This composable only reports changes through callbacks. Tapping the date field raises
 * the date flag, and an effect keyed on that flag shows the activity's date picker. Choosing a
 * date stores the new day and raises the time flag, which makes a second effect show the time
 * picker, starting from the current date.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixStaticTextField
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleTextField
import ai.evtalix.aircontrol2.feature.mission.components.reverseDisabledStateTextFieldColors
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.ui.widgets.showEvtalixTimePicker
import ai.evtalix.aircontrol2.util.common.extensions.getActivity
import ai.evtalix.aircontrol2.util.ext.showDatePicker
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.util.Calendar
import java.util.Date

/**
 * Stateless: every value comes in as a parameter and every change goes out through a callback, so
 * the parent must feed updated values back for the UI to change.
 */
@Composable
fun IncidentEditTitle(
    title: String,
    onTitleChange: (String) -> Unit,
    date: Long,
    enabled: Boolean,
    onDateChanged: (Long) -> Unit,
    showDatePicker: Boolean,
    onShowDatePicker: (Boolean) -> Unit,
    showTimePicker: Boolean,
    onShowTimePicker: (Boolean) -> Unit
) {

    val context = LocalContext.current

    val focusManager = LocalFocusManager.current

    // Picking a date opens the time picker next.
    LaunchedEffect(key1 = showDatePicker, block = {
        if (showDatePicker) {
            // The picker is opened from the activity, so when the context does not resolve to one
            // the effect shows nothing. The effect reruns only when the flag changes, so the flag
            // must go back to false (here on dismiss) before a later tap can open the picker
            // again.
            context.getActivity()?.let { activity ->
                activity.showDatePicker(Date(date), onSelect = {
                    onDateChanged(it.time)
                    onShowTimePicker(true)
                }, onDismiss = {
                    onShowDatePicker(false)
                })
            }
        }
    })

    LaunchedEffect(
        key1 = showTimePicker,
        block = {

            val activity = context.getActivity()

            if (showTimePicker && activity != null) {
                // The calendar uses the device's default time zone, so the picker starts at local
                // wall-clock time. For example, a date at 09:30 local opens the picker at hour 9,
                // minute 30.
                val cal = Calendar.getInstance()
                cal.timeInMillis = date
                val localFragmentManager = activity.supportFragmentManager

                // On selection, the day from `date` is kept, the hour and minute are replaced, and
                // seconds are reset to zero. For example, 09:30:45 with 14:05 picked becomes
                // 14:05:00 on the same day.
                showEvtalixTimePicker(
                    context,
                    localFragmentManager,
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    onSelect = {
                        val (hourOfDayCallback, minuteCallback) = it

                        cal.set(Calendar.HOUR_OF_DAY, hourOfDayCallback)
                        cal.set(Calendar.MINUTE, minuteCallback)
                        cal.set(Calendar.SECOND, 0)

                        onDateChanged(cal.timeInMillis)
                    },
                    onDismiss = {
                        onShowTimePicker(false)
                    }
                )
            }
        }
    )

    val incidentStr = stringResource(id = R.string.incident)

    val emptyStr = stringResource(id = R.string.empty)

    // The container's update action does nothing here. Edits reach the parent only through the
    // callbacks passed in.
    FormFieldContainer(
        title = incidentStr,
        actionText = emptyStr,
        onUpdate = {

        }) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            val titleStr = stringResource(id = R.string.title)

            // Each keystroke goes straight to onTitleChange without filtering. The Done key clears
            // focus, which hides the keyboard.
            EvtalixSimpleTextField(
                modifier = Modifier.fillMaxWidth(),
                label = titleStr,
                value = title,
                enabled = enabled,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                onValueChange = onTitleChange
            )

            // A read-only field that shows the formatted `date`. It opens the pickers only through
            // its click handler.
            EvtalixStaticTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                label = R.string.date_and_time,
                text = DateUtils.formatMissionFullStartTime(date),
                style = MaterialTheme.typography.bodyMedium,
                colors = reverseDisabledStateTextFieldColors(),
                onClick = {

                    if (enabled) {
                        // Only the date flag is raised here. The time picker follows once a date
                        // is selected.
                        onShowDatePicker(true)
                    }

                }
            )

        }

    }

}

/**
 * Both picker flags are false, so neither effect shows a dialog in the preview.
 */
@Preview(showBackground = true)
@Composable
fun IncidentEditTitlePreview() {
    EvtalixTheme {
        IncidentEditTitle(
            title = "Title",
            onTitleChange = { },
            date = 328193213,
            enabled = true,
            onDateChanged = {},
            showDatePicker = false,
            onShowDatePicker = {},
            showTimePicker = false,
            onShowTimePicker = {}
        )

    }
}
