/*
 * Turns epoch-millisecond timestamps into display strings for screens and logs, and parses one
 * profile date string back into milliseconds. Every method follows the same path: it looks up one
 * private pattern, builds a fresh SimpleDateFormat with the device's default locale, optionally
 * sets a time zone, and formats or parses. No formatter is kept between calls, so the methods
 * share no mutable state and can be called in any order.
 */
package ai.evtalix.aircontrol2.util.v1_utils.date_formats

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Month and weekday names follow Locale.getDefault(), not a fixed Italian locale, so the text
 * matches the device language setting.
 */
class ItalianDateFormat: IEvtalixDateFormat {
    /**
     * Pattern letters follow SimpleDateFormat: quoted text such as 'T' or 'alle' is printed as
     * written, and zz or z prints a short zone name like "CET".
     */
    private val ISO8601Pattern = "yyyy-MM-dd"
    /**
     * Z prints the RFC 822 offset without a colon, so a device in a zone one hour ahead of UTC
     * ends the string with "+0100".
     */
    private val ISOOffsetDateTimePattern = "yyyy-MM-dd'T'HH:mm:ssZ"
    private val MonthDayYearTimePattern = "dd/MM/yy HH:mm"
    /**
     * The day comes before the month here, so the first day of 1970 renders as "01/01/70" in a
     * zone where epoch 0 falls on that day.
     */
    private val MonthDayYearPattern = "dd/MM/yy"
    /**
     * MMMM gives the full month name and EEE the short weekday, joined by a literal dot.
     */
    private val TimelineDateDayPattern = "dd MMMM.EEE"
    private val OfflineBannerPattern = "dd/MM/yy 'alle' HH:mm"
    private val MissionStartTimePattern = "HH:mm"
    private val MissionFullStartTimePattern = "dd/MM/yy '•' HH:mm zz"
    private val AircraftAlbumDatePattern = "dd MMM yyyy"
    private val AircraftAlbumPreviewDatePattern = "dd MMM yyyy HH:mm:ss zz"
    private val LogStartTimePattern = "dd/MM/yyyy HH:mm"
    private val TimelinePattern = "EEE, d MMM @ HH:mm zz"
    private val LaancLogTimelinePattern = "EEE, dd/MM/yyyy, HH:mm zz"
    private val AutomatedFlightModifiedPattern = "yyyy/MM/dd HH:mm zz"
    private val LaancPart107Pattern = "d MMM yyyy"
    private val LaancLogPattern = "HH:mm zz dd/MM/yy"
    private val IncidentPattern = "dd/MM/yy - HH:mm zz"
    private val PART_107_PATTERN = "yyyy-MM-dd"
    /**
     * A single y still prints the full four-digit year when formatting; only yy truncates to two
     * digits.
     */
    private val LaancTimePattern = "d MMM y HH:mm z"
    private val AdvisoryPattern = "d MMM yyyy @ HH:mm z"
    private val AdvisoryItemDatePattern = "dd/MM/yy"
    private val AdvisoryItemTimePattern = "HH:mm z"
    private val NotificationEffectiveAtPattern = "dd/MM/yyyy HH:mm z"

    override fun formatISO8601(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(ISO8601Pattern, Locale.getDefault())
        // Forcing UTC makes the calendar date independent of the device zone: both 0 and
        // 86_399_999 give "1970-01-01", while a zone behind UTC would show the previous day for 0.
        shortEnglishDate.timeZone = TimeZone.getTimeZone("UTC")
        // DateFormat.format accepts a Number and treats the Long as milliseconds since the epoch.
        return shortEnglishDate.format(date)
    }

    override fun formatISOOffsetDateTime(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(ISOOffsetDateTimePattern, Locale.getDefault())
        // No zone is set, so the offset and clock time come from the device default zone.
        return shortEnglishDate.format(date)
    }

    override fun formatMonthDayYearTime(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(MonthDayYearTimePattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatMonthDayYear(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(MonthDayYearPattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatTimelineDateDay(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(TimelineDateDayPattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatOfflineBanner(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(OfflineBannerPattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatMissionStartTime(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(MissionStartTimePattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatMissionFullStartTime(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(MissionFullStartTimePattern, Locale.getDefault())
        // Setting the default zone explicitly ties the printed zz name to the same zone used for
        // the clock time.
        shortEnglishDate.timeZone = TimeZone.getDefault()
        return shortEnglishDate.format(date)
    }

    override fun formatAircraftAlbumDate(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(AircraftAlbumDatePattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatAircraftAlbumPreviewDate(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(AircraftAlbumPreviewDatePattern, Locale.getDefault())
        return shortEnglishDate.format(date)
    }

    override fun formatLogStartTime(date: Long): String {
        val shortEnglishDate = java.text.SimpleDateFormat(LogStartTimePattern, Locale.getDefault())
        shortEnglishDate.timeZone = TimeZone.getDefault()
        return shortEnglishDate.format(date)
    }

    override fun formatTimeline(date: Long): String {
        val timelineString = SimpleDateFormat(TimelinePattern, Locale.getDefault())
        timelineString.timeZone = TimeZone.getDefault()
        return timelineString.format(date)
    }

    override fun formatLaancLogTimeline(date: Long): String {
        val laancLogTimelineString = SimpleDateFormat(LaancLogTimelinePattern, Locale.getDefault())
        laancLogTimelineString.timeZone = TimeZone.getDefault()
        return laancLogTimelineString.format(date)
    }

    override fun formatAutomatedFlightModified(date: Long): String {
        val automatedFlightModifiedString = SimpleDateFormat(AutomatedFlightModifiedPattern, Locale.getDefault())
        return automatedFlightModifiedString.format(date)
    }

    override fun formatLaancPart107(date: Long): String {
        val laancPart107String = SimpleDateFormat(LaancPart107Pattern, Locale.getDefault())
        return laancPart107String.format(date)
    }

    override fun formatLaancLog(date: Long): String {
        val laancLogString = SimpleDateFormat(LaancLogPattern, Locale.getDefault())
        return laancLogString.format(date)
    }

    override fun formatIncident(date: Long): String {
        val incidentString = SimpleDateFormat(IncidentPattern, Locale.getDefault())
        return incidentString.format(date)
    }
    /**
     * This uses the same yyyy-MM-dd pattern as formatISO8601 but without UTC, so near midnight the
     * two can print different days for one timestamp.
     */
    override fun formatPART_107(date: Long): String {
        val part107String = SimpleDateFormat(PART_107_PATTERN, Locale.getDefault())
        return part107String.format(date)
    }

    override fun formatLaancTime(date: Long): String {
        val laancTimeString = java.text.SimpleDateFormat(LaancTimePattern, Locale.getDefault())
        return laancTimeString.format(date)
    }

    override fun formatAdvisory(date: Long): String {
        val advisoryString = java.text.SimpleDateFormat(AdvisoryPattern, Locale.getDefault())
        return advisoryString.format(date)
    }

    @Throws(ParseException::class)
    override fun parseProfileDate(dateString: String): Long? {
        // Parsing uses the device default zone, so "yyyy-MM-dd" text becomes local midnight of
        // that day in milliseconds.
        val part107String = java.text.SimpleDateFormat(PART_107_PATTERN, Locale.getDefault())
        // parse(String) throws ParseException when no date can be read from the start of the text.
        // It is lenient by default, so a month of 13 rolls into January of the following year
        // instead of failing.
        return part107String.parse(dateString)?.time
    }

    override fun formatAdvisoryItemDate(date: Long): String {
        val advisoryItemDateString = java.text.SimpleDateFormat(AdvisoryItemDatePattern, Locale.getDefault())
        return advisoryItemDateString.format(date)
    }

    override fun formatAdvisoryItemTime(date: Long): String {
        val advisoryItemTimeString = java.text.SimpleDateFormat(AdvisoryItemTimePattern, Locale.getDefault())
        return advisoryItemTimeString.format(date)
    }

    override fun formatNotificationEffectiveAt(date: Long): String {
        val notificationEffectiveAtString = java.text.SimpleDateFormat(NotificationEffectiveAtPattern, Locale.getDefault())
        return notificationEffectiveAtString.format(date)
    }
}
