package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * Reply of the single request call.
 */
data class EvtalixSingleLaancRequestResponse(
    val data: EvtalixLaancRequestData?
)
