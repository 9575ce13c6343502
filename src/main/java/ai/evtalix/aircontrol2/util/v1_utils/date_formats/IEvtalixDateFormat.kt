/*
 * Declares one method per display context, each turning epoch milliseconds into text, plus
 * parseProfileDate, which reads a date string back into milliseconds. Callers use this contract,
 * so an implementation such as EnglishDateFormat supplies the actual patterns.
 */
package ai.evtalix.aircontrol2.util.v1_utils.date_formats

import java.text.ParseException

interface IEvtalixDateFormat {
    fun formatISO8601(date: Long): String
    fun formatISOOffsetDateTime(date: Long): String
    fun formatMonthDayYearTime(date: Long): String
    fun formatMonthDayYear(date: Long): String
    fun formatTimelineDateDay(date: Long): String
    fun formatOfflineBanner(date: Long): String
    fun formatMissionStartTime(date: Long): String
    fun formatMissionFullStartTime(date: Long): String
    fun formatAircraftAlbumDate(date: Long): String
    fun formatAircraftAlbumPreviewDate(date: Long): String
    fun formatLogStartTime(date: Long): String
    fun formatTimeline(date: Long): String
    fun formatLaancLogTimeline(date: Long): String
    fun formatAutomatedFlightModified(date: Long): String
    fun formatLaancPart107(date: Long): String
    fun formatLaancLog(date: Long): String
    fun formatIncident(date: Long): String
    fun formatPART_107(date: Long): String
    fun formatLaancTime(date: Long): String
    fun formatAdvisory(date: Long): String
    /**
     * Implementations may throw ParseException for text they cannot read; the nullable return also
     * lets them report no result.
     */
    @Throws(ParseException::class)
    fun parseProfileDate(dateString: String): Long?
    fun formatAdvisoryItemDate(date: Long): String
    fun formatAdvisoryItemTime(date: Long): String
    fun formatNotificationEffectiveAt(date: Long): String
}
