package ai.evtalix.aircontrol2.models

/**
 * Represents a GeoJSON FeatureCollection object.
 */
data class GeoJsonFeatureCollection(
    val features: List<GeoJsonFeature>
)
