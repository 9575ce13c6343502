package ai.evtalix.aircontrol2.services.api.advisories.model

/**
 * One row of an advisory. value is a String for string and link rows and a Double of Unix seconds
 * for timestamp rows, as Gson reads them.
 */
data class EvtalixAdvisoryDetail(
    val type: EvtalixDetailType?,
    val key: String,
    val value: Any?,
)
