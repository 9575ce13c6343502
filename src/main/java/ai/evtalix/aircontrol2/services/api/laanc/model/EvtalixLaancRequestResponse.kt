package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * Reply of the check, submit and cancel calls. data is null when the body carries none.
 */
data class EvtalixLaancRequestResponse(
    val data: List<EvtalixLaancRequestData>?
)
