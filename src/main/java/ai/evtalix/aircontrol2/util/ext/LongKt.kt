/*
 * Converts millisecond Longs into DurationData triples for a duration picker, truncates a time to
 * local midnight, and turns a byte count into megabytes.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationData
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Splits milliseconds into days, hours and minutes, and drops any leftover seconds.
 */
fun Long?.asDuration(): DurationData {
    if (this != null) {
        val days = TimeUnit.MILLISECONDS.toDays(this).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(this).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(this).toInt()
        return if (days > 0) {
            val hoursOfDays = 24 * days
            // The two hoursOfDays terms cancel, so third is minutes minus hours*60; e.g.
            // 90,060,000 ms gives days 1, hours 25 and minutes 1501, which yields 1 day, 1 hour
            // and 1 minute.
            DurationData(
                first = days,
                second = hours - hoursOfDays,
                third = minutes - (hours * 60 - hoursOfDays) - hoursOfDays
            )
        } else if (hours > 0) {
            DurationData(
                first = 0,
                second = hours,
                third = minutes - hours * 60,
            )
        } else {
            DurationData(
                first = 0,
                second = 0,
                third = minutes,
            )
        }
    }
    // A null receiver falls back to 30 minutes.
    return DurationData(
        first = 0,
        second = 0,
        third = 30,
    )
}

/**
 * Hours are not wrapped at 24, so 26 hours stays 26.
 */
fun Long.toHoursMinutesSeconds(): DurationData {
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60

    return DurationData(hours.toInt(), minutes.toInt(), seconds.toInt())
}

/**
 * Calendar.getInstance uses the device's default time zone, so the result is local midnight of
 * that day.
 */
fun Long.toStartOfDay(): Long {
    val calendar: Calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}


/**
 * Uses decimal megabytes, dividing by 10^6 rather than 2^20.
 */
fun Long.convertBytesToMegabytes(): Double {
    return this / 1_000_000.0
}
