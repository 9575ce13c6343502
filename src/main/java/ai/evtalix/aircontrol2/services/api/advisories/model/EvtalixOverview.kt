package ai.evtalix.aircontrol2.services.api.advisories.model

/**
 * Short and full text summing up the airspace, and its icon.
 */
data class EvtalixOverview(
    val short: String,
    val full: String,
    val icon: String,
)
