package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * One timeline entry of a request; every field, timestamp included, may be null.
 */
data class EvtalixLaancLogs(
    val type: String?,
    val source: String?,
    val overview: LaancOverview?,
    val timestamp: Long?
)
