package ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory

import kotlinx.serialization.Serializable

/**
 * One labelled value of an advisory, such as a contact or a time window.
 */
@Serializable
data class EvtalixMissionAdvisoryItemDetailEntity(
    val type: String? = null,
    val key: String? = null,
    val value: String? = null
)
