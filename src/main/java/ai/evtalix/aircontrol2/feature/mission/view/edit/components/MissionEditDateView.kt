/*
 * Renders a mission's start date-time field, its duration field and an all-day checkbox, and turns
 * taps into calls to the caller's callbacks. The composable keeps no copy of the start, duration
 * or all-day values. Its only state is three flags saying which picker is open. Tapping the date
 * field raises the date flag, and an effect then opens the activity's date picker. A date
 * selection reports the new start and raises the time flag, which opens the time picker in turn.
 * The duration picker is a composed dialog shown while its flag is set.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixStaticTextField
import ai.evtalix.aircontrol2.feature.mission.components.reverseDisabledStateTextFieldColors
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationData
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationPickerDialog
import ai.evtalix.aircontrol2.util.common.extensions.activity
import ai.evtalix.aircontrol2.util.ext.asDuration
import ai.evtalix.aircontrol2.util.ext.showDatePicker
import ai.evtalix.aircontrol2.util.ext.showTimePicker
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Calendar
import java.util.Date
import kotlin.math.max

/**
 * Values come in as parameters and go out only through the callbacks, so the fields change only
 * when the caller recomposes this view with new values. Both pickers are seeded from
 * missionStartDate as it stands when their effect starts.
 */
@Composable
fun MissionEditDateView(
    allDay: Boolean,
    missionStartDate: Long,
    duration: Long,
    onStartDateChanged: (Long) -> Unit,
    onDurationChanged: (Long) -> Unit,
    onAllDayChanged: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // When no activity is found, the date and time picker calls are skipped through the safe calls
    // below.
    val activity = context.activity

    // Each tap handler clears the other two flags before raising its own, so only one picker is
    // requested at a time.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val showDurationPicker = remember { mutableStateOf(false) }

    // Keyed on the flag's value, so the block reruns only when the flag changes, and it opens the
    // picker only on a change to true. The date callback reports the chosen date first and then
    // raises the time flag, chaining straight into the time picker.
    LaunchedEffect(showDatePicker.value) {
        if (showDatePicker.value) {
            activity?.showDatePicker(
                date = Date(missionStartDate),
                onSelect = { date ->
                    onStartDateChanged(date.time)
                    showTimePicker.value = true
                },
                onDismiss = {
                    showDatePicker.value = false
                }
            )
        }
    }

    LaunchedEffect(showTimePicker.value) {
        if (showTimePicker.value) {
            // The calendar uses the device time zone and is captured by onSelect, so the chosen
            // hour and minute land on the same day. For example, a start of 09:30:45 with 14:05
            // picked reports 14:05:00 on that day. Seconds are zeroed, but milliseconds are left
            // as they were.
            val calendar = Calendar.getInstance().apply { timeInMillis = missionStartDate }
            activity?.showTimePicker(
                context = context,
                hourMinute = Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                onSelect = {
                    calendar[Calendar.HOUR_OF_DAY] = it.first
                    calendar[Calendar.MINUTE] = it.second
                    calendar[Calendar.SECOND] = 0
                    onStartDateChanged(calendar.timeInMillis)
                },
                onDismiss = { showTimePicker.value = false }
            )
        }
    }

    // The dialog is composed only while the flag is true, and both select and cancel clear the
    // flag so it closes on the next recomposition.
    if (showDurationPicker.value) {
        // Shadows the millisecond parameter with the split form that the dialog takes.
        val duration = duration.asDuration()
        DurationPickerDialog(
            allDay = allDay,
            duration = duration,
            onSelect = {
                showDurationPicker.value = false
                onDurationChanged(it.daysHoursMinutesAsTotalMillis())
            },
            onCancel = {
                showDurationPicker.value = false
            }
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The date field takes half the row's width. The duration field's fillMaxWidth then fills
        // what is left after the 8 dp gap.
        val fieldModifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(0.5f)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // In all-day mode the text is drawn at half alpha and taps are ignored, so the start
            // time can't be edited.
            EvtalixStaticTextField(
                modifier = fieldModifier,
                label = R.string.date_and_time,
                text = DateUtils.formatMissionFullStartTime(missionStartDate),
                style = MaterialTheme.typography.bodyMedium,
                colors = reverseDisabledStateTextFieldColors(
                    disabledTextColor = MaterialTheme.colorScheme.onSurface.copy(
                        alpha = if (allDay) .5f else 1f
                    ),
                ),
                onClick = {
                    if (!allDay) {
                        showDurationPicker.value = false
                        showTimePicker.value = false
                        showDatePicker.value = true
                    }
                }
            )
            val durationFieldModifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
            // Unlike the date field, this stays tappable in all-day mode. Only its text colour
            // fades, and the dialog receives allDay.
            EvtalixStaticTextField(
                modifier = durationFieldModifier,
                label = R.string.duration,
                style = MaterialTheme.typography.bodyMedium,
                value = TextFieldValue(
                    duration.asDuration().formatAsDaysHoursMinuets(
                        context = context,
                        allDayMission = allDay,
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurface.copy(
                                alpha = if (allDay) .5f else 1f
                            )
                        )
                    )
                ),
                onClick = {
                    showDatePicker.value = false
                    showTimePicker.value = false
                    showDurationPicker.value = true
                }
            )

        }
        // The fixed 30 dp height and the end-aligned wrapContentSize push the checkbox and its
        // label to the right end of the full-width row.
        val checkBoxModifier = Modifier
            .height(30.dp)
            .padding(4.dp)
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterEnd)

        Row(
            modifier = checkBoxModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The new flag is reported first, then a reworked duration. When checked, hours and
            // minutes are dropped and days are kept at one or more. For example, 2 days 5 h 30 min
            // becomes 2 days, and 0 days 3 h becomes 1 day. When unchecked, the duration is
            // rebuilt from its unchanged day, hour and minute parts.
            Checkbox(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentSize(Alignment.CenterStart),
                checked = allDay,
                onCheckedChange = {
                    onAllDayChanged(it)
                    val durationData = duration.asDuration()
                    // check all day sets it at least one day
                    onDurationChanged(
                        (if (it) DurationData(
                            max(1, durationData.first),
                            0,
                            0
                        ) else DurationData(
                            durationData.first,
                            durationData.second,
                            durationData.third
                        ))
                            .daysHoursMinutesAsTotalMillis()
                    )
                },
                colors = CheckboxDefaults.colors().copy(
                    checkedBoxColor = LocalAppColors.current.textButtonEnabled,
                    checkedBorderColor = LocalAppColors.current.textButtonEnabled
                )
            )
            // The label has no click handler, so only the box itself toggles all-day.
            Text(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentSize(Alignment.CenterStart),
                text = stringResource(R.string.all_day_mission),
                style = MaterialTheme.typography.bodySmall,
                color = LocalTextStyle.current.color
            )
        }
    }
}

/**
 * Shows the all-day state, with both fields faded and the date field not responding to taps.
 */
@Preview
@Composable
fun PreviewMissionEditDateView() {
    EvtalixTheme {
        // The start date is the time of each render. The duration
        // is 1000 × 60 × 60 × 24 × 3 × 5 = 1,296,000,000 ms, which is 15 days.
        MissionEditDateView(
            allDay = true,
            missionStartDate = Date().time,
            duration = 1000L
                .times(60)
                .times(60)
                .times(24)
                .times(3)
                .times(5),
            onStartDateChanged = { },
            onDurationChanged = { },
            onAllDayChanged = { }
        )
    }
}

/**
 * Shows the editable state. The duration is 1000 × 60 × 60 × 24 × 2 × 5 = 864,000,000 ms, which is
 * 10 days.
 */
@Preview
@Composable
fun PreviewMissionEditDateViewDark() {
    EvtalixTheme {
        MissionEditDateView(
            allDay = false,
            missionStartDate = Date().time,
            duration = 1000L
                .times(60)
                .times(60)
                .times(24)
                .times(2)
                .times(5),
            onStartDateChanged = { },
            onDurationChanged = { },
            onAllDayChanged = { }
        )
    }
}
