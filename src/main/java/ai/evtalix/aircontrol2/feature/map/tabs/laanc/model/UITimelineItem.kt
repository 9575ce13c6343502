package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * One entry of a LAANC request's timeline. timestamp is in seconds.
 */
data class UITimelineItem(
    val timestamp: Long?,
    val title: String?,
    val subtitle: String?,
    val body: String?
)
