package ai.evtalix.aircontrol2.feature.mission.model.advisory

/**
 * One labelled value of an advisory, such as a contact or a time window.
 */
data class EvtalixMissionAdvisoryItemDetail(
    val type: String? = null,
    val key: String? = null,
    val value: String? = null
)
