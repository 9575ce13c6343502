package ai.evtalix.aircontrol2.services.api.missions.model

/**
 * Save state of a mission kept with it on the device: when it was saved, how far a save got and
 * the last error, if any. Every field defaults to null.
 */
data class EvtalixMissionMetaDto(
    val timestamp: Long? = null,
    val saved: Boolean? = null,
    val progress: Double? = null,
    val error: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
