/*
 * Holds one notice with its text and its optional start time in milliseconds.
 */
package ai.evtalix.aircontrol2.feature.notice.model

data class LaancNotification(
    val id: Long,
    val message: String,
    val startedAtMilliseconds: Long?
)
