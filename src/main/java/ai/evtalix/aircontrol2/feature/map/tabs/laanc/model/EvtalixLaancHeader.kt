package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * A titled section header in the LAANC review list.
 */
data class EvtalixLaancHeader(
    val title: String
)
