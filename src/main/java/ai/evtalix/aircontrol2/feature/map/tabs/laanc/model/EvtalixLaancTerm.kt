package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * One term of operation the pilot accepts by submitting.
 */
data class EvtalixLaancTerm(
    val term: String
)
