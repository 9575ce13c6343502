package ai.evtalix.aircontrol2.services.api.advisories.model

/**
 * Distance from the queried point to an advisory, and the nearest point of it.
 */
data class EvtalixDistance(
    val unit: String,
    val value: Double,
    val lat: Double,
    val long: Double,
)
