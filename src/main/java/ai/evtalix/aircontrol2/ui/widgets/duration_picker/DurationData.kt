/*
 * Holds a duration as three counts, converts them to milliseconds, and formats them as a localized
 * AnnotatedString, which is styled only for all-day missions.
 */
package ai.evtalix.aircontrol2.ui.widgets.duration_picker

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.ext.toAnnotatedString
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * The millisecond factors make first days, second hours and third minutes; e.g. (1, 2, 30) gives
 * 95_400_000 ms, or 9_000_000 ms when the day is excluded.
 */
data class DurationData(val first: Int, val second: Int, val third: Int) {
    /** Returns the total duration as milliseconds. */
    fun daysHoursMinutesAsTotalMillis(includeDay: Boolean = true) =
            if (includeDay) first * 86_400_000L + second * 3_600_000L + third * 60_000L else
                    second * 3_600_000L + third * 60_000L

    fun formatAsDaysHoursMinuets(
            context: Context,
            allDayMission: Boolean = false,
            style: SpanStyle
    ): AnnotatedString {
        val fullString = context.getString(
                R.string.d_hr_min,
                first.toString(),
                second.toString(),
                third.toString()
        )

        // Only all-day missions pass the hours-minutes text and the style to toAnnotatedString;
        // every other case returns the full string without a style.
        if (allDayMission) {
            val firstPart = context.getString(
                    R.string.hr_min,
                    second.toString(),
                    third.toString()
            )

            return fullString.toAnnotatedString(
                    firstPart,
                    style
            )
        }

        return AnnotatedString(fullString)
    }
}
