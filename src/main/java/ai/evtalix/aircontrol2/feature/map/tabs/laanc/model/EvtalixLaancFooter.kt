package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * Closes the LAANC review when a request needs further coordination, with the safety
 * justification field. initialCount is the character count shown before any edit.
 */
data class EvtalixLaancFooter(
    val further_coordination: Boolean,
    val initialJustification: String = "",
    val initialCount: Int = initialJustification.length
)
