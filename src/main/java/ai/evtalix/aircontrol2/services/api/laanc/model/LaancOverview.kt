package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * Text of a timeline entry; any of it may be missing.
 */
data class LaancOverview(
    val sub: String?,
    val title: String?,
    val message: String?,
    val short_message: String?
)
