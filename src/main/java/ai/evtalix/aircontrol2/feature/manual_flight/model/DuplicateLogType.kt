/*
 * Classifies a log as unique, duplicated by the current or another user with an optional name,
 * failed, or invalidly named.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class DuplicateLogType {
    data object Unique : DuplicateLogType()

    data class DuplicateCurrentUser(
        val currentUserName: String?,
    ) : DuplicateLogType()

    data class DuplicateOtherUser(
        val otherUserName: String?,
    ) : DuplicateLogType()

    data object Failed : DuplicateLogType()

    data object InvalidFileName : DuplicateLogType()
}
