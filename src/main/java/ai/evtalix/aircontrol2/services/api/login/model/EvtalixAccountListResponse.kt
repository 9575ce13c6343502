package ai.evtalix.aircontrol2.services.api.login.model

/**
 * data is null when the reply carries none.
 */
data class EvtalixAccountListResponse(
    val data: List<EvtalixAccount>?
)
