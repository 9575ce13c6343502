/*
 * Formats epoch milliseconds as ISO 8601 text with a numeric offset in the default time zone.
 */
package ai.evtalix.airmesh_sdk_android.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateTime {
    private const val iso8601Pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
    fun convertToISO(timestamp: Long): String =
        SimpleDateFormat(iso8601Pattern, Locale.US).format(timestamp)
}
