/*
 * Restricts a Material 3 date picker to dates up to the device's current time and years up to the
 * current calendar year.
 */
package ai.evtalix.aircontrol2.util

import androidx.compose.material3.SelectableDates
import java.util.Calendar

class NoFutureDatesValidator : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return utcTimeMillis <= System.currentTimeMillis()
    }

    override fun isSelectableYear(year: Int): Boolean {
        return year <= Calendar.getInstance().get(Calendar.YEAR)
    }
}
