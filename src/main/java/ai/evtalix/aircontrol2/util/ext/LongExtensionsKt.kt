package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.aircontrol2.util.common.HoursMinutesSeconds
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import java.util.Date

/**
 * Hours wrap at 24, so 90,061,000 ms (25h 1m 1s) gives 1h 1m 1s.
 */
fun Long.convertToHoursMinutesSeconds(): HoursMinutesSeconds {
    return HoursMinutesSeconds(
        hours = (this / (1000 * 60 * 60) % 24).toInt(),
        minutes = (this / (1000 * 60) % 60).toInt(),
        seconds = (this / 1000 % 60).toInt()
    )
}

/**
 * Hours are not wrapped, so 90,061 s gives 25h 1m 1s.
 */
fun Long.convertSecondsToHoursMinutesSeconds(): HoursMinutesSeconds {
    return HoursMinutesSeconds(
        hours = (this / 3600).toInt(),
        minutes = (this / 60 % 60).toInt(),
        seconds = (this % 60).toInt()
    )
}

fun Long.dateFromUTC(): Date {
    // Reads the UTC wall-clock date and time in the device zone, so the picked day's own offset
    // applies, also across a daylight-saving change.
    return Date(DateUtils.epochToLocalTimeZoneConvertor(this))
}

fun Long.convertFromMillisecondsToMinutes(): Double {
    return this / (1000 * 60.0)
}
