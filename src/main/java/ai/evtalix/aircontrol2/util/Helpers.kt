/*
 * Turns log and flight-record file names into times: parseDJIFlightRecordName checks the exact
 * name shape, then parseDate reads its digits as a date in the default time zone.
 */
package ai.evtalix.aircontrol2.util

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Uses the first six digit runs in order as year, month, day, hour, minute and second; fewer runs
 * or a parse failure gives null.
 */
fun parseDate(logFileName: String): Date? {
    return try {
        val dateTimeList = Regex("[0-9]+")
            .findAll(logFileName)
            .map { it.value }
            .toList()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.parse(
            String.format(
                "%s-%s-%s %s:%s:%s",
                dateTimeList[0],
                dateTimeList[1],
                dateTimeList[2],
                dateTimeList[3],
                dateTimeList[4],
                dateTimeList[5]
            )
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns epoch milliseconds, or null if the name does not match.
 */
fun parseDJIFlightRecordName(fileName: String): Long? {
    val pattern = Regex("^(?:DJIFlightRecord_|FlightRecord_)\\d{4}-\\d{2}-\\d{2}_\\[\\d{2}-\\d{2}-\\d{2}\\]\\.txt$")
    if (!pattern.matches(fileName)) return null

    val date = parseDate(fileName)
    return date?.time
}
