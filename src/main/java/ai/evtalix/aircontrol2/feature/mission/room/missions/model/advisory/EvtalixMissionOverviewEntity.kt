package ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory

import kotlinx.serialization.Serializable

/**
 * The airspace summary of a mission: a short and a full text and an icon name.
 */
@Serializable
data class EvtalixMissionOverviewEntity(
    val short: String? = null,
    val full: String? = null,
    val icon: String? = null
)
