package ai.evtalix.aircontrol2.models

/**
 * Coordinates stay untyped, so readers must cast them based on type.
 */
data class Geometry(
    val type: String,
    val coordinates: Any // Can hold different types of coordinate structures in GeoJSON
)
