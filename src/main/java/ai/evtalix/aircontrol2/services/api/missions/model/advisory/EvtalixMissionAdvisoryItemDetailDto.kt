package ai.evtalix.aircontrol2.services.api.missions.model.advisory

/**
 * One key and value of an advisory; type tells how the value is shown.
 */
data class EvtalixMissionAdvisoryItemDetailDto(
    val type: String? = null,
    val key: String? = null,
    val value: String? = null
)
