package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * An issue found with a request. hex is not sent: the list adapter sets it to the colour the
 * issue is shown in.
 */
data class EvtalixLaancError(
    val type: String,
    val code: String,
    val message: String,
    var hex: String?
)
