/*
 * Holds four nullable text fields that a timeline entry carries as its overview.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.model

data class LaancOverviewEntity(
    val sub: String?,
    val title: String?,
    val message: String?,
    val shortMessage: String?,
)
