package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * The ids of the map source and its fill and line layers drawn for one LAANC polygon, kept so they
 * can be removed together.
 */
data class LaancSourceLayer(
    val source: String,
    val layer: String,
    val line: String
)
