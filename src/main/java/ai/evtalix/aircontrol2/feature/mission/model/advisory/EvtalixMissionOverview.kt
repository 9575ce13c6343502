package ai.evtalix.aircontrol2.feature.mission.model.advisory

/**
 * The airspace summary of a mission: a short and a full text and an icon name.
 */
data class EvtalixMissionOverview(
    val short: String?,
    val full: String?,
    val icon: String?
)
