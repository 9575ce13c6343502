/*
 * Implements IEvtalixDateFormat by building a new SimpleDateFormat on every call from one of the
 * constant pattern fields. Each call formats an epoch-millisecond Long, which DateFormat.format
 * accepts as a Number. Instances hold only constant strings and keep no formatter between calls.
 * Formatting uses the default locale and, except in formatISO8601 which is fixed to UTC, the
 * default time zone. A few methods then rewrite the AM/PM marker in lowercase, and
 * parseProfileDate goes the other way with the year-month-day pattern.
 */
package ai.evtalix.aircontrol2.util.v1_utils.date_formats

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EnglishDateFormat : IEvtalixDateFormat {
    /**
     * Used only by formatISO8601, in UTC; near midnight its day can differ from formatPART_107,
     * which uses the same pattern in local time.
     */
    private val ISO8601Pattern = "yyyy-MM-dd"
    private val ISOOffsetDateTimePattern = "yyyy-MM-dd'T'HH:mm:ssZ"
    private val MonthDayYearTimePattern = "MM/dd/yy h:mm a"
    private val MonthDayYearPattern = "MM/dd/yy"
    private val TimelineDateDayPattern = "MMMM dd.EEE"
    private val OfflineBannerPattern = "MM/dd/yy 'at' h:mm a"
    /**
     * The marker follows the minutes with no space, as in "4:07PM".
     */
    private val MissionStartTimePattern = "h:mma"
    /**
     * The quoted bullet is literal text; zz prints the short time zone name.
     */
    private val MissionFullStartTimePattern = "MM/dd/yy '•' h:mma zz"
    private val AircraftAlbumDatePattern = "MMM dd, yyyy"
    /**
     * hh is a zero-padded 12-hour clock, so 4 o'clock prints as "04".
     */
    private val AircraftAlbumPreviewDatePattern = "MMM dd, yyyy hh:mm:ss a zz"
    /**
     * HH is the 24-hour clock, so no AM/PM marker is needed.
     */
    private val LogStartTimePattern = "yyyy/MM/dd HH:mm"
    private val TimelinePattern = "EE, MMM d @ h:mm a zz"
    private val LaancLogTimelinePattern = "EE, MM/dd/yyyy, hh:mm a zz"
    private val AutomatedFlightModifiedPattern = "yyyy/MM/dd hh:mm a zz"
    private val LaancPart107Pattern = "MMM d, yyyy"
    private val LaancLogPattern = "hh:mma zz MM/dd/yy"
    private val IncidentPattern = "MM/dd/yy - hh:mma zz"
    private val PART_107_PATTERN = "yyyy-MM-dd"
    /**
     * A single y prints the full year in SimpleDateFormat; z is the short zone name.
     */
    private val LaancTimePattern = "MMM d, y h:mma z"
    private val AdvisoryPattern = "MMM. d yyyy @ h:mma z"
    private val AdvisoryItemDatePattern = "MM/dd/yy"
    private val AdvisoryItemTimePattern = "hh:mma z"
    private val NotificationEffectiveAtPattern = "MM/dd/yyyy hh:mm a z"
    override fun formatISO8601(date: Long): String {
        val df = SimpleDateFormat(ISO8601Pattern, Locale.getDefault())
        // UTC makes the printed day depend only on the instant, not on the device's zone.
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    override fun formatISOOffsetDateTime(date: Long): String {
        val df = SimpleDateFormat(ISOOffsetDateTimePattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatMonthDayYearTime(date: Long): String {
        val df = SimpleDateFormat(MonthDayYearTimePattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatMonthDayYear(date: Long): String {
        val df = SimpleDateFormat(MonthDayYearPattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatTimelineDateDay(date: Long): String {
        val df = SimpleDateFormat(TimelineDateDayPattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatOfflineBanner(date: Long): String {
        val df = SimpleDateFormat(OfflineBannerPattern, Locale.getDefault())
        // Removing the leading space attaches the marker to the minutes: "4:07 PM" becomes
        // "4:07pm". The quoted 'at' prints as a literal word.
        return df.format(date).replace(" PM", "pm").replace(" AM", "am")
    }

    override fun formatMissionStartTime(date: Long): String {
        val df = SimpleDateFormat(MissionStartTimePattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatMissionFullStartTime(date: Long): String {
        val df = SimpleDateFormat(MissionFullStartTimePattern, Locale.getDefault())
        df.timeZone = TimeZone.getDefault()
        return df.format(date).replace(" PM", " pm").replace(" AM", " am")
    }

    override fun formatAircraftAlbumDate(date: Long): String {
        val df = SimpleDateFormat(AircraftAlbumDatePattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatAircraftAlbumPreviewDate(date: Long): String {
        val df = SimpleDateFormat(AircraftAlbumPreviewDatePattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatLogStartTime(date: Long): String {
        val df = SimpleDateFormat(LogStartTimePattern, Locale.getDefault())
        df.timeZone = TimeZone.getDefault()
        return df.format(date)
    }

    override fun formatTimeline(date: Long): String {
        val df = SimpleDateFormat(TimelinePattern, Locale.getDefault())
        df.timeZone = TimeZone.getDefault()
        return df.format(date)
    }

    override fun formatLaancLogTimeline(date: Long): String {
        val df = SimpleDateFormat(LaancLogTimelinePattern, Locale.getDefault())
        df.timeZone = TimeZone.getDefault()
        return df.format(date)
    }

    override fun formatAutomatedFlightModified(date: Long): String {
        val df = SimpleDateFormat(AutomatedFlightModifiedPattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatLaancPart107(date: Long): String {
        val df = SimpleDateFormat(LaancPart107Pattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatLaancLog(date: Long): String {
        val df = SimpleDateFormat(LaancLogPattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatIncident(date: Long): String {
        val df = SimpleDateFormat(IncidentPattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatPART_107(date: Long): String {
        val df = SimpleDateFormat(PART_107_PATTERN, Locale.getDefault())
        return df.format(date)
    }

    override fun formatLaancTime(date: Long): String {
        val df = SimpleDateFormat(LaancTimePattern, Locale.getDefault())
        df.timeZone = TimeZone.getDefault()
        // Both markers are lowercased wherever they appear; since the pattern puts no space before
        // them, "4:07PM" becomes "4:07pm".
        return df.format(date).replace("PM", "pm").replace("AM", "am")
    }

    override fun formatAdvisory(date: Long): String {
        val df = SimpleDateFormat(AdvisoryPattern, Locale.getDefault())
        df.timeZone = TimeZone.getDefault()
        return df.format(date)
    }

    /**
     * Parses with the year-month-day pattern in the default zone, so the result is local midnight
     * of that day. Text that does not match throws ParseException, and the lenient default rolls
     * out-of-range fields over, so month 13 becomes January of the next year.
     */
    @Throws(ParseException::class)
    override fun parseProfileDate(dateString: String): Long? {
        val df = SimpleDateFormat(PART_107_PATTERN, Locale.getDefault())
        return df.parse(dateString)?.time
    }

    override fun formatAdvisoryItemDate(date: Long): String {
        val df = SimpleDateFormat(AdvisoryItemDatePattern, Locale.getDefault())
        return df.format(date)
    }

    /**
     * hh pads the hour and the marker follows the minutes with no space, as in "04:07PM", followed
     * by the zone.
     */
    override fun formatAdvisoryItemTime(date: Long): String {
        val df = SimpleDateFormat(AdvisoryItemTimePattern, Locale.getDefault())
        return df.format(date)
    }

    override fun formatNotificationEffectiveAt(date: Long): String {
        val df = SimpleDateFormat(NotificationEffectiveAtPattern, Locale.getDefault())
        return df.format(date)
    }
}
