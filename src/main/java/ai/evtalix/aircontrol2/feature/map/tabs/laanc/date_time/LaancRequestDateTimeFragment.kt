/*
 * Lets the user set when the requested flight starts and how long it runs, both in epoch seconds.
 * Both values are read from the activity-scoped LaancRequestDateTimeViewModel, and each pick is
 * written back to it. The fallbacks for a missing start or duration are only shown; nothing is
 * stored until the user picks. The start comes from a date dialog followed by a time dialog, and
 * the duration from a slider in 15-minute steps.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import java.util.Calendar
import kotlin.math.roundToLong

/**
 * Second page of the LAANC request: the start date and time, picked with the platform pickers, and
 * the duration in 15-minute steps. Until a start is picked the request starts now; until a
 * duration is picked it lasts two hours.
 */
class LaancRequestDateTimeFragment : Fragment() {

    /**
     * Activity-scoped, so the other pages of the request read the same start and duration.
     */
    private val viewModel: LaancRequestDateTimeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    val start by viewModel.requestedStartDateTime.collectAsState()
                    val duration by viewModel.requestedDuration.collectAsState()
                    // Null and 0 both mean no start is stored. The current time is read again on
                    // every recomposition, so the shown start follows the clock until a start is
                    // picked.
                    val startSeconds = start?.takeUnless { it == 0L } ?: (System.currentTimeMillis() / 1000)
                    // Only 0 falls back to two hours; any other stored value, negative ones
                    // included, is used as it is.
                    val durationSeconds = duration.takeUnless { it == 0L } ?: DEFAULT_DURATION_SECONDS

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.date_and_time),
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The pickers open at the shown start, which is the current date and time
                        // while nothing is stored.
                        OutlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { pickStart(startSeconds) }
                        ) {
                            Text(DateUtils.getAdvisoryStringFromEpoch(startSeconds))
                        }
                        // The end is the start plus the duration. With no duration stored, a start
                        // of S gives S to S + 7200.
                        Text(
                            text = "${stringResource(R.string.duration)}: " +
                                DateUtils.formatDurationDifference(requireContext(), startSeconds, startSeconds + durationSeconds),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // The slider works in steps. Integer division truncates: 7200 s gives 8,
                        // and 6000 s gives 6, not 6.67. With steps = 46 inside the range 1..48,
                        // the slider has 48 positions from 15 minutes to 12 hours. A drag rounds
                        // to the nearest position and multiplies back, so position 8 stores 7200.
                        Slider(
                            value = (durationSeconds / DURATION_STEP_SECONDS).toFloat(),
                            onValueChange = { viewModel.setDuration(it.roundToLong() * DURATION_STEP_SECONDS) },
                            valueRange = 1f..MAX_DURATION_STEPS.toFloat(),
                            steps = MAX_DURATION_STEPS - 2
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks for the date first and then the time; the start is set once both are picked.
     */
    private fun pickStart(currentStartSeconds: Long) {
        // Uses the device's default time zone and locale. The stored seconds are multiplied by
        // 1000 because Calendar works in milliseconds.
        val calendar = Calendar.getInstance().apply { timeInMillis = currentStartSeconds * 1000 }
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // The time dialog opens only after a date is chosen. Cancelling either dialog
                // leaves the stored start unchanged; only the local calendar was touched.
                TimePickerDialog(
                    requireContext(),
                    { _, hourOfDay, minute ->
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        // Setting the seconds to zero puts the start on a whole minute.
                        // Milliseconds are left as they were, but the division by 1000 below drops
                        // them.
                        calendar.set(Calendar.SECOND, 0)
                        // The new start comes back through requestedStartDateTime, which redraws
                        // the button label and the duration text.
                        viewModel.setStartDateTime(calendar.timeInMillis / 1000)
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    android.text.format.DateFormat.is24HourFormat(requireContext())
                ).show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    companion object {
        private const val TAG = "LaancRequestDateTime"
        /**
         * 2 × 60 × 60 = 7200 seconds.
         */
        private const val DEFAULT_DURATION_SECONDS = 2 * 60 * 60L
        /**
         * 15 × 60 = 900 seconds, one slider step.
         */
        private const val DURATION_STEP_SECONDS = 15 * 60L
        // Up to 12 hours.
        private const val MAX_DURATION_STEPS = 48
    }
}
