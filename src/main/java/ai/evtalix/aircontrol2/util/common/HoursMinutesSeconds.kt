package ai.evtalix.aircontrol2.util.common

import ai.evtalix.aircontrol2.R
import android.content.Context

/**
 * Formats a duration by its largest nonzero unit: hours show all three parts, minutes show minutes
 * and seconds, and otherwise only seconds show, so (0, 5, 3) uses the minutes form.
 */
data class HoursMinutesSeconds(val hours: Int, val minutes: Int, val seconds: Int) {
    fun getDurationString(context: Context): String {
        return if (hours > 0)
            context.getString(R.string.h_m_s_full, hours.toString(),  minutes.toString(), seconds.toString())
        else if (minutes > 0)
            context.getString(R.string.h_m_s_minutes_seconds, minutes.toString(), seconds.toString())
        else context.getString(R.string.h_m_s_seconds, seconds.toString())
    }
}
