package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * The airport, airspace classes, compliance notes, sections and terms of a request.
 */
data class EvtalixLaancContext(
    val airport: String,
    val airspace_classes: List<String>,
    val compliance: List<String>,
    val sections: List<EvtalixLaancSection>,
    val terms: List<String>
)
