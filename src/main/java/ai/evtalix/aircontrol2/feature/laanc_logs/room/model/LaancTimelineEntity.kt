/*
 * Holds one timeline entry, and each of its fields, including the nested overview, may be null.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

data class LaancTimelineEntity(
    val type: String?,
    val source: String?,
    val overview: LaancOverviewEntity?,
    val timestamp: Long?,
)
