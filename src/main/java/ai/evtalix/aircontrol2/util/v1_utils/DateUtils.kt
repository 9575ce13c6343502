/*
 * Converts between date strings, epoch values and display text, and holds no state. Most
 * formatters build a fresh locale formatter on every call and delegate to it, so output follows
 * the default locale at that moment. The other methods do the work themselves: they parse
 * "yyyy-MM-dd" strings to epoch seconds and back, turn second or millisecond durations into day,
 * hour and minute text with unit labels from Context resources, and shift a UTC wall-clock time
 * into the default zone. Units differ per method, so callers must pass the one each method
 * expects.
 */
package ai.evtalix.aircontrol2.util.v1_utils

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.v1_utils.date_formats.EnglishDateFormat
import ai.evtalix.aircontrol2.util.v1_utils.date_formats.IEvtalixDateFormat
import ai.evtalix.aircontrol2.util.v1_utils.date_formats.ItalianDateFormat

import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DateUtils {

    /**
     * The pattern has no zone field, so parsing uses the default time zone and returns
     * milliseconds. Null input gives null, while text whose start doesn't match the pattern throws
     * ParseException to the caller.
     */
    @Throws(ParseException::class)
    fun getTimestampFromDateString(dateString: String?): Long? {
        if (dateString == null) {
            return null
        }
        // A new SimpleDateFormat on each call keeps this non-thread-safe formatter from being
        // shared between callers.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = format.parse(dateString)
        return date?.time
    }

    private fun getLocaleFormatter(): IEvtalixDateFormat {
        // Matching uses Locale equality, so only exactly it_IT or plain "it" gets the Italian
        // formatter; another Italian variant such as it_CH falls to English.
        return when (Locale.getDefault()) {
            Locale.ITALY, Locale.ITALIAN -> ItalianDateFormat()
            else -> EnglishDateFormat()
        }
    }

    fun formatNotificationDate(date: Long) =
        getLocaleFormatter().formatNotificationEffectiveAt(date)

    fun formatMonthDayYear(timestamp: Long) =
        getLocaleFormatter().formatMonthDayYear(timestamp)

    fun formatMissionFullStartTime(timestamp: Long) =
        getLocaleFormatter().formatMissionFullStartTime(timestamp)

    fun formatAlbumDate(timestamp: Long) =
        getLocaleFormatter().formatAircraftAlbumDate(timestamp)

    fun formatAlbumPreviewDate(timestamp: Long) =
        getLocaleFormatter().formatAircraftAlbumPreviewDate(timestamp)

    fun formatTimelineDate(timestamp: Long) =
        getLocaleFormatter().formatTimeline(timestamp)

    fun formatLaancLogTimelineDate(timestamp: Long) =
        getLocaleFormatter().formatLaancLogTimeline(timestamp)

    fun formatLogStartTime(timestamp: Long) =
        getLocaleFormatter().formatLogStartTime(timestamp)

    /**
     * The English locale keeps the digits and zone text in one fixed form whatever the device
     * locale. The zone abbreviation comes from the default time zone, and the timestamp is in
     * milliseconds.
     */
    fun formatFlightRecordDirectory(timestamp: Long): String = "Flight_" + SimpleDateFormat(
        "yyyy-MM-dd_HH-mm-ss_zz",
        Locale.ENGLISH
    ).format(
        timestamp
    )

    fun formatFlightPlanModified(timestamp: Long) =
        getLocaleFormatter().formatAutomatedFlightModified(timestamp)

    fun formatLaancPart107Issue(timestamp: Long) =
        getLocaleFormatter().formatLaancPart107(timestamp)

    /**
     * Creating a date from a String
     * Change the String to Date object in the format "yyyy-MM-dd"
     * Set the time of day to 00:00:00
     * Divide by 1000 to have the Unix timestamp
     */
    fun dateToUnixTimeStamp(dateString: String): Long? {
        // Any failure, including an unparseable string, is printed and turned into a null result
        // rather than thrown.
        try {
            //If you want to add hh mm ss use yyyy-MM-dd hh:mm:ss format
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // Integer division turns local midnight in milliseconds into whole epoch seconds; for
            // example 86_400_000 becomes 86_400.
            return calendar.timeInMillis / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Change the UnixTimeStamp epoch to string date in the format "yyyy-MM-dd"
     */
    fun unixTimestampToDate(unixTimestamp: String): String {
        return try {
            // The string holds epoch seconds, which are scaled to milliseconds for Date. For
            // example "86400" becomes 86_400_000 ms and is formatted as a date in the default
            // zone; non-numeric text returns an empty string.
            val date = Date(unixTimestamp.toLong() * 1000)
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        } catch (e: NumberFormatException) {
            ""
        }
    }

    fun formatOfflineBannerTimestamp(timestamp: Long) =
        getLocaleFormatter().formatOfflineBanner(timestamp)

    /**
     * This Long overload takes seconds and scales them to milliseconds before delegating to the
     * Date overload.
     */
    fun getAdvisoryStringFromEpoch(epoch: Long): String =
        getAdvisoryStringFromEpoch(Date(epoch * 1000))

    fun getAdvisoryStringFromEpoch(date: Date): String {
        return getLocaleFormatter().formatAdvisory(date.time)
    }

    fun formatLAANCDateTime(epochTime: Long): String =
        getLocaleFormatter().formatLaancTime(epochTime)

    /**
     * Calculate Difference between two time stamps as a formatted string
     * @param epochStart Start time in milliseconds or seconds (ie. epoch)
     * @param epochEnd Finish time in milliseconds or seconds (ie. epoch)
     * @return Formatted difference between the two time stamps
     */
    fun formatDurationDifference(context: Context, epochStart: Long, epochEnd: Long): String {
        //values that contain a length of 10 need to be in milliseconds i.e * 1000
        val epochStartLength = epochStart.toString().length
        val epochEndLength = epochEnd.toString().length

        // A value with exactly ten digits is taken as seconds, so 1234567890 becomes 1234567890000
        // ms. A 13-digit millisecond value passes through unchanged.
        val start = if (epochStartLength == 10) epochStart * 1000 else epochStart

        val end = if (epochEndLength == 10) epochEnd * 1000 else epochEnd


        val calendarStart = Calendar.getInstance()
        calendarStart.timeInMillis = start

        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = end

        // abs makes the order of the arguments irrelevant. The Calendars only carry the
        // millisecond values, so diff is the size of the gap in milliseconds.
        val diff = abs(calendarStart.timeInMillis - calendarEnd.timeInMillis)
        return formatDuration(context, diff)
    }

    fun formatDuration(context: Context, milliseconds: Long): String {
        // Both values are truncated totals, so the minutes shown are minutes minus hours*60. For
        // example 5_400_000 ms gives hours 1 and minutes 90, printed as 1 with the hr label and
        // then 30 with the min label. Seconds are dropped, so anything under 60_000 ms prints 0
        // minutes.
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val hr = context.getString(R.string.hr)
        val min = context.getString(R.string.min)

        return when (hours > 0L) {
            true -> {
                String.format(
                    "%d %s",
                    hours,
                    hr
                ) + " " + String.format(
                    "%d %s",
                    minutes - (hours * 60),
                    min
                )
            }
            false -> {
                String.format(
                    "%d %s",
                    minutes - (hours * 60),
                    min
                )
            }
        }
    }

    fun formatDurationWithDay(context: Context, milliseconds: Long): String {
        // Each unit is a truncated total, and the day and hour branches join their parts with two
        // spaces. For 90_000_000 ms, days 1, hours 25 and minutes 1500 give 1 day, 25 - 24 = 1
        // hour and 0 minutes.
        val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val day = context.getString(R.string.day_abbreviation)
        val hr = context.getString(R.string.hr)
        val min = context.getString(R.string.min)

        return when {
            days > 0L -> {
                val durationString = String.format("%d %s", days, day)
                val hoursString = String.format(
                    "%d %s",
                    hours - (days * 24),
                    hr
                )
                val minutesString = String.format(
                    "%d %s",
                    minutes - (hours * 60 - days * 24) - (days * 24),
                    min
                )
                "$durationString  $hoursString  $minutesString"
            }
            hours > 0L -> {
                String.format(
                    "%d %s",
                    hours,
                    hr
                ) + "  " + String.format(
                    "%d %s",
                    minutes - (hours * 60),
                    min
                )
            }
            else -> {
                String.format(
                    "%d %s",
                    minutes - (hours * 60),
                    min
                )
            }
        }
    }

    fun formatDurationMS(durationSeconds: Int): String {
        // Minutes aren't capped at 60, and each part is zero-padded to two digits; for example
        // 3725 seconds gives "62:05".
        val minutes = TimeUnit.SECONDS.toMinutes(durationSeconds.toLong())
        val seconds = durationSeconds - minutes * 60

        val minutesString: String
        val secondsString: String

        //Format the minutes display
        minutesString = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }

        //Format the seconds display
        secondsString = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString()
        }
        return "$minutesString:$secondsString"
    }


    //Return the UTC epoch in relation the current local timezone. I.e Convert from UTC to targeted local timezone
    fun epochToLocalTimeZoneConvertor(epoch: Long): Long {
        val calendar = Calendar.getInstance()
        // With UTC set on this calendar, its fields read back the UTC wall-clock time of the
        // epoch.
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.timeInMillis = epoch
        // This calendar starts at the current time in the default zone, but every field from year
        // to millisecond is overwritten below. The result is the epoch at which the local clock
        // shows the same wall-clock time. For example, at UTC+2 an input whose UTC time is 10:00
        // returns the epoch for 10:00 local, which is two hours earlier.
        val localCalendar = Calendar.getInstance()
        // Copies the UTC wall-clock year, month, day, hour and minute into a calendar in the
        // default zone. Seconds and milliseconds are copied from the input as well.
        localCalendar[calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
            Calendar.DATE
        ), calendar.get(Calendar.HOUR_OF_DAY)] = calendar.get(Calendar.MINUTE)
        localCalendar[Calendar.SECOND] = calendar.get(Calendar.SECOND)
        localCalendar[Calendar.MILLISECOND] = calendar.get(Calendar.MILLISECOND)
        localCalendar.timeZone = TimeZone.getDefault()
        return localCalendar.timeInMillis
    }

    fun formatDurationChronometer(durationInMilliseconds: Long): String {
        // Integer division drops the sub-second part, and minutes keep counting past 59; for
        // example 3_725_000 ms gives "62:05".
        val durationInSeconds: Long = durationInMilliseconds / 1000
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun formatManualFlightTimer(durationInMilliseconds: Long): String {
        // Whole seconds are split into hours, minutes within the hour and seconds. For example
        // 3_725_000 ms gives "01:02:05", and hours widen beyond two digits past 99.
        val totalSeconds: Long = durationInMilliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun formatLaancLogTime(epochTime: Long): String =
        getLocaleFormatter().formatLaancLog(epochTime)

    fun formatIncidentTime(epoch: Long) = getLocaleFormatter().formatIncident(epoch)

    fun formatProfileDate(epoch: Long) = getLocaleFormatter().formatPART_107(epoch)

    /**
     * Parse failures from the locale formatter propagate as ParseException instead of being
     * caught.
     */
    @Throws(ParseException::class)
    fun parseProfileDate(date: String) = getLocaleFormatter().parseProfileDate(date)

    fun formatAdvisoryItemDate(epochTime: Long): String =
        getLocaleFormatter().formatAdvisoryItemDate(epochTime)

    fun formatAdvisoryItemTime(epochTime: Long): String =
        getLocaleFormatter().formatAdvisoryItemTime(epochTime)
}
