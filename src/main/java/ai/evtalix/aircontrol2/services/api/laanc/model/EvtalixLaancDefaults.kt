package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * Relations asked for with each LAANC request, matching the nested fields of
 * EvtalixLaancRequestData.
 */
object EvtalixLaancDefaults {
    val appends: List<String> = listOf(
        "pilot",
        "requester",
        "context",
        "logs"
    )
}
