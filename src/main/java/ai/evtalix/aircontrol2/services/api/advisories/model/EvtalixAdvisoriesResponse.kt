package ai.evtalix.aircontrol2.services.api.advisories.model

/**
 * Reply of the advisories calls. data is null when the body carries none.
 */
data class EvtalixAdvisoriesResponse(
    val data: EvtalixAdvisoriesData?
)
